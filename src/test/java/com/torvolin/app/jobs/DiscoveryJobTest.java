/*
 * Drives the app through a Robolectric-hosted Device against a local BackendServer to check the
 * discovery screens: the Find tab and its ranking lists, keyword search and its tabs, the messages
 * lists, system notices and the customer-service chat. Each test restarts the server in seed, gets
 * a Device through the StartJobTest helpers and sends it text actions such as tap, type, swipe,
 * wait and back. Assertions read the top activity, the visible texts as "id: text" strings,
 * toasts, and the server's Store. The two failure tests stop the server before each tab's swipes
 * and start it again before the next tab.
 */
package com.torvolin.app.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.torvolin.app.R;
import com.torvolin.app.activity.HotSearchListActivity;
import com.torvolin.app.activity.LoginActivity;
import com.torvolin.app.activity.MusiclistActivity;
import com.torvolin.app.activity.StarlistActivity;
import com.torvolin.app.activity.TopiclistActivity;
import com.torvolin.app.activity.WorksActivity;
import com.torvolin.app.activity.followlist.FollowlistActivity;
import com.torvolin.app.activity.message.customerMessage.CustomerMessageActivity;
import com.torvolin.app.activity.message.sysMessage.SystemMessageActivity;
import com.torvolin.app.activity.search.SearchActivity;
import com.torvolin.app.activity.service.ServiceCenterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import host.Device;
import stubserver.BackendServer;
import stubserver.Store;

/** Discovery, search and messages: the Find tab and its rankings, search, the messages tab, system notices, customer service. */
@RunWith(RobolectricTestRunner.class)
public class DiscoveryJobTest {

    /**
     * Runs before every test: stop then start, so a server left running by an earlier test, or
     * left stopped by a failed loop below, gives way to a fresh start.
     */
    @Before
    public void seed() {
        BackendServer.stop();
        BackendServer.start();
    }

    @Test
    public void findTabShowsTheStandInsTypesAndOpensTheRankings() throws Exception {
        // The Find tab checked here belongs to the older main screen: olderMainScreen cancels the
        // account of the first user and logs in as the second, so the rest of the test runs as
        // that second user.
        Device device = FeedJobTest.olderMainScreen(StartJobTest.loggedIn("13800000005"), "13800000001");
        device.act("tap navigation_find_layout");
        // The Find tab fills its types from the server, so the texts are read only after the wait.
        device.act("wait 2000");
        assertEquals(com.torvolin.app.MainActivity.class, device.topActivity().getClass());
        assertFalse(device.texts().contains("rb_main: 首页")); // the newer main screens' bar
        assertTrue(device.texts().containsAll(Arrays.asList("id_item_find_type_tv: 旅行", "id_item_find_type_tv: 美食", "id_item_find_type_tv: 才艺")));
        // The first type picture opens WorksActivity at a video whose title and playing state are
        // then checked.
        device.act("tap id_item_find_img");
        assertEquals(WorksActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_new_hot_title: 夜晚的外滩 #旅行"));
        // The same view object is kept across the author's page and back, so its isPlaying()
        // reflects the pause and the resume on this one player.
        IjkVideoView video = (IjkVideoView) device.find("id_video_view");
        assertTrue(video.isPlaying());
        device.act("tap id_item_new_hot_header"); // the author's page covers the video: it pauses, and plays again on the way back
        assertFalse(video.isPlaying());
        device.act("back");
        assertTrue(video.isPlaying());
        device.act("back");

        // Each ranking header opens its own list activity, and back returns to the Find tab before
        // the next header is tapped.
        device.act("tap id_header_find_Star");
        assertEquals(StarlistActivity.class, device.topActivity().getClass());
        List<String> stars = device.texts();
        assertTrue(stars.contains("id_item_find_watch: @老王的吉他") && stars.contains("id_item_find_watch: @小鹿"));
        device.act("back");

        device.act("tap id_header_find_miusc");
        assertEquals(MusiclistActivity.class, device.topActivity().getClass());
        // The music and topic lists load after the activity opens, hence the waits before their
        // texts are read.
        device.act("wait 1000");
        List<String> music = device.texts();
        // The list is passed as the message so a failure prints what was actually on the screen.
        assertTrue(music.toString(), music.contains("tv_name: 海边的风") && music.contains("tv_desc: 小海"));
        device.act("back");

        device.act("tap id_header_find_talk");
        assertEquals(TopiclistActivity.class, device.topActivity().getClass());
        device.act("wait 1000");
        assertTrue(device.texts().toString(), device.texts().contains("旅行")); // the stand-in's topic with the most posts
        device.act("back");

        device.act("tap id_find_search");
        device.act("tap hotSearchList");
        assertEquals(HotSearchListActivity.class, device.topActivity().getClass());
        String hot = device.texts().toString();
        // Checks the ranking order: the first keyword must appear and come before the second. If
        // the second is missing, indexOf gives -1 and the comparison fails, so both must be
        // present.
        assertTrue(hot, hot.indexOf("旅行") >= 0 && hot.indexOf("旅行") < hot.indexOf("美食"));

        device.act("back"); // the search again: a keyword, a result opened, and back
        // A one-character keyword matches one user's nickname but not the other's, which the next
        // assertion checks.
        device.act("type id_search_edit 老");
        device.act("tap id_search_search");
        device.act("wait 1500");
        List<String> found = device.texts();
        assertTrue(found.toString(), found.contains("id_item_search_name: 老王的吉他") && !found.contains("id_item_search_name: 阿杰"));
        device.act("tap id_item_image_img");
        assertEquals(WorksActivity.class, device.topActivity().getClass());
        device.act("back");
        // Swiping up asks for more results; equality with the earlier texts shows nothing was
        // appended below the single result.
        device.act("swipe up id_search_recyclerView");
        assertEquals(found, device.texts()); // still the one result, no recommended users behind it
    }

    /** The nicknames of the users' list that the search tab on the screen shows. */
    private static List<String> nicknames(Device device) {
        // Reads only the rows the RecyclerView has laid out as children, so rows scrolled off the
        // screen are not counted; order is the on-screen order.
        RecyclerView list = (RecyclerView) device.find("xrv_data");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_nickname)).getText().toString());
        }
        return names;
    }

    @Test
    public void searchGivesTheTabsForAKeywordRefusesAnEmptyOneAndFollowsAUser() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("tap iv_search");
        assertEquals(SearchActivity.class, device.topActivity().getClass());
        // An empty keyword is refused with a toast before any request is made.
        device.act("tap tv_search");
        assertEquals("请输入搜索内容", device.toast());

        device.act("type et_search 老");
        device.act("tap tv_search");
        device.act("wait 1500");
        List<String> all = device.texts();
        assertTrue(all.contains("tv_content: 一首老歌送给大家 #音乐") && all.contains("tv_content: 夜晚的外滩 #旅行"));
        assertTrue(!all.contains("tv_content: 今天的舞蹈练习 @阿杰 #舞蹈"));
        assertEquals(Arrays.asList("小鹿", "阿杰"), nicknames(device)); // 综合's users to follow: the first page of two, whatever the keyword

        // A quoted argument taps the view showing that text, here the users tab.
        device.act("tap \"用户\"");
        List<String> users = nicknames(device);
        assertTrue(users.contains("老王的吉他") && !users.contains("阿杰"));
        device.act("tap tv_allFocus");
        assertTrue(device.texts().contains("tv_allFocus: 已关注"));
        // The Store is reached through BackendServer.start(), as FeedJobTest.store() does, to
        // check that the tap reached the server and not just the button text.
        Store store = BackendServer.start().store();
        // The logged-in user 1 now follows user 4, the account shown in the users tab.
        assertTrue(store.follows(1, 4));
    }

    @Test
    public void aSearchResultsPageThatFailsToLoadStopsTheRefreshAndLoadMore() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("tap iv_search");
        device.act("type et_search 老");
        device.act("tap tv_search");
        device.act("wait 1500");
        for (String tab : new String[] {"综合", "视频", "用户"}) {
            // The users tab keeps its list under xrv_data, the other two tabs under rv_data, so
            // the swipes target the list that the tab actually shows.
            String list = "用户".equals(tab) ? "xrv_data" : "rv_data";
            device.act("tap \"" + tab + "\"");
            BackendServer.stop(); // the network is gone
            device.act("swipe down " + list);
            assertEquals(tab, "网络异常，请稍后重试", device.toast());
            // After a failed refresh the layout must return to None rather than stay refreshing;
            // the same check follows the failed load-more.
            assertEquals(tab, RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
            device.act("swipe up " + list);
            assertEquals(tab, RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
            // Restarted so the next tab's tap and the next iteration's swipes begin with a
            // reachable server.
            BackendServer.start();
        }
    }

    @Test
    public void messagesTabOpensTheFansLikesSupportAndCommentsLists() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("tap rb_message");
        // This one entry opens FollowlistActivity, whose pages hold the follows, likes, gift and
        // comment lists, all read from one set of texts.
        device.act("tap imgFansItem");
        assertEquals(FollowlistActivity.class, device.topActivity().getClass());
        List<String> lists = device.texts();
        assertTrue(lists.contains("id_item_message_name: 用户 老王的吉他 成功关注了您"));
        assertTrue(lists.contains("id_item_message_name: 用户 晴天 成功关注了您"));
        // Likes on one work are grouped into one line naming the first liker and the count of
        // likers.
        assertTrue(lists.contains("id_item_message_name: 用户 晴天 等2人 点赞了您的作品"));
        assertTrue(lists.contains("id_item_message_content: 太美了！"));
        assertTrue(lists.contains("礼物支持"));
    }

    @Test
    public void aMessagesListPageThatFailsToLoadStopsTheRefreshAndLoadMore() throws Exception {
        Device device = StartJobTest.loggedIn("13800000001");
        device.act("tap rb_message");
        device.act("tap imgFansItem");
        // All five pages keep their list under xrv_data, so the same swipes serve every tab.
        for (String tab : new String[] {"赞", "关注", "粉丝", "礼物支持", "评论"}) {
            device.act("tap \"" + tab + "\"");
            BackendServer.stop(); // the network is gone
            device.act("swipe down xrv_data");
            assertEquals(tab, "网络异常，请稍后重试", device.toast());
            assertEquals(tab, RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
            device.act("swipe up xrv_data");
            assertEquals(tab, RefreshState.None, ((SmartRefreshLayout) device.find("refreshLayout")).getState());
            BackendServer.start();
        }
    }

    @Test
    public void systemMessagesListTheStandInsNotices() throws Exception {
        // A different user, whose messages tab leads to the system notices.
        Device device = StartJobTest.loggedIn("13800000002");
        device.act("tap rb_message");
        device.act("tap xitongtongzhi");
        assertEquals(SystemMessageActivity.class, device.topActivity().getClass());
        List<String> notices = device.texts();
        assertTrue(notices.contains("title: 社区公约") && notices.contains("title: 欢迎使用"));
        assertTrue(notices.contains("content: 请文明发言，共同维护良好的社区环境。"));
    }

    @Test
    public void customerServiceOffersQuestionsRefusesAnEmptyOneAndAnswers() throws Exception {
        Device device = StartJobTest.loggedIn("13800000003");
        device.act("tap rb_mine");
        device.act("tap iv_settting");
        assertEquals(ServiceCenterActivity.class, device.topActivity().getClass());
        device.act("tap \"我的客服\"");
        assertEquals(CustomerMessageActivity.class, device.topActivity().getClass());
        assertTrue(device.texts().contains("id_item_customer_answer_content: 您好，我是在线客服，请问有什么可以帮您？"));
        assertTrue(device.texts().contains("tv_question: 如何发布作品"));

        // Sending with an empty field is refused with a toast and no answer.
        device.act("tap id_customer_send");
        assertEquals("请输入您的问题~", device.toast());
        device.act("type id_customer_edit 忘记密码了");
        device.act("tap id_customer_send");
        device.act("wait 1000");
        // The answer text ends with a newline, so the comparison includes it.
        assertTrue(device.texts().contains("id_item_customer_answer_content: 在登录页点击“忘记密码”，通过短信验证码重置密码。\n"));
        // Tapping an offered question sends it as if typed, and gets its own answer.
        device.act("tap \"如何发布作品\"");
        device.act("wait 1000");
        assertTrue(device.texts().contains("id_item_customer_answer_content: 点击首页底部的“+”按钮，拍摄或选择视频后即可发布。\n"));
        List<Store.ServiceLog> log = BackendServer.start().store().d.service_log;
        // The last two log entries are the typed question and then the tapped one; the last
        // entry's uid is that of the user logged in at the start.
        assertEquals("忘记密码了", log.get(log.size() - 2).question);
        assertEquals(3, log.get(log.size() - 1).uid);
    }

    @Test
    public void searchAsksForLogInFirst() throws Exception {
        // Starts the app with no user logged in; tapping search then leads to LoginActivity
        // instead of SearchActivity.
        Device device = StartJobTest.firstStart("quxiao");
        device.act("tap iv_search");
        assertEquals(LoginActivity.class, device.topActivity().getClass());
    }
}
