// Part of the stand-in for the app's backend (which cannot be had): the customer-service bot
// - greeting with quick questions, and answers matched from the Q&A table.
package stubserver;

import java.util.ArrayList;
import java.util.List;

public class ServiceRoutes implements Routes.Module {

    public void register(Routes r) {
        r.api("Service", "tag", this::tag);
        r.api("Service", "autoAnswer", this::autoAnswer);
    }

    Reply tag(Req r) {
        Store.Service svc = r.store.d.service;
        return Reply.ok(Reply.map("hellow", svc.hello, "tag", svc.tags));
    }

    /** Answers whose question or keywords occur in the question asked; the fallback when none do. */
    Reply autoAnswer(Req r) {
        Store.Service svc = r.store.d.service;
        String q = r.str("question");
        if (q.isEmpty()) return Reply.fail("请输入问题");
        List<Object> out = new ArrayList<Object>();
        String first = null;
        for (Store.Qa qa : svc.qa) {
            boolean hit = q.contains(qa.question) || qa.question.contains(q);
            for (String k : qa.keywords) hit |= q.contains(k);
            if (hit) {
                out.add(Reply.map("answer", qa.answer));
                if (first == null) first = qa.answer;
            }
        }
        if (out.isEmpty()) {
            first = svc.fallback;
            out.add(Reply.map("answer", first));
        }
        if (r.uid() > 0) {
            Store.ServiceLog l = new Store.ServiceLog();
            l.uid = r.uid();
            l.question = q;
            l.answer = first;
            l.time = Store.now();
            r.store.d.service_log.add(l);
        }
        return Reply.ok(out);
    }
}
