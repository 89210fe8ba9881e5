/*
 * Builds signed form requests to the app's backend, one UrlModel address per method, and hands
 * each to HttpUitl with the caller's requestCode and callback, so results come back only through
 * that callback. Most methods read the logged-in user id stored under the preference key "uId".
 * They write the request values as key=value pairs joined by "&", add "&" and SIGNSCERT at the
 * end, lowercase the MD5 that EncryptionUtils returns, and send it as the "sign" field beside the
 * same values. The class holds no state of its own, so account-bound calls depend on a uid already
 * being stored.
 */
package com.torvolin.app.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.torvolin.app.callback.RequestCallback;
import com.torvolin.app.callback.RequestStringCallback;
import com.torvolin.app.model.UIStringBuilder;
import com.torvolin.app.model.UrlModel;
import com.torvolin.app.utils.Constant;
import com.torvolin.app.utils.EncryptionUtils;
import com.torvolin.app.utils.HttpUitl;
import com.orhanobut.logger.Logger;

import java.security.NoSuchAlgorithmException;

import okhttp3.FormBody;

import org.json.JSONArray;

public class HttpManager {

    // 签名密钥，拼接在签名原文末尾后取MD5
    private static final String SIGNSCERT = "YOUR_SIGN_SECRET";

    /**
     * 获取地区列表
     */
    public static void area_list(Context context, int requestCode, RequestStringCallback requestCallback) {
        // No fields and no sign are sent: the body is an empty form. The reply goes to a
        // RequestStringCallback through postStringHttp, not to the RequestCallback that postHttp
        // uses in most methods below.
        FormBody formBody = new FormBody.Builder().build();
        HttpUitl.postStringHttp(context, requestCode, UrlModel.GETAREA, formBody, requestCallback);
    }

    /**
     * 获取上传token
     * @param requestCode
     * @param type
     */
    public static void uploadToken(Context context, int requestCode, RequestStringCallback requestCallback, int type) {
        // type is sent as its decimal text, so 2 becomes "2", and it is not signed. As in
        // area_list, the reply comes back through postStringHttp and RequestStringCallback.
        FormBody formBody = new FormBody.Builder()
                .add("type", "" + type)
                .build();
        HttpUitl.postStringHttp(context, requestCode, UrlModel.UPLOADTOKEN, formBody, requestCallback);
    }

    /**
     * 获取验证码
     * @param requestCode
     * @param mobile 手机号
     */
    public static void get_code(Context context, int requestCode, RequestCallback requestCallback, String mobile) {
        // The sign source is "mobile=" plus the number, then "&" and the secret. For mobile 12345
        // the hashed text is mobile=12345& followed by the secret. Every signed method below
        // builds its source in this key=value&key=value order, with the secret last.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("mobile=" + mobile);
        signSourceBuilder.append("&" + SIGNSCERT);
        // Starts as "" so the form can still be built if hashing fails. In that case the request
        // goes out with an empty sign field rather than being dropped.
        String sign = "";
        try {
            // getMD5 declares NoSuchAlgorithmException, which is why every signed method wraps
            // this call. Lowercasing makes the sent sign lowercase whatever case getMD5 produces,
            // so two equal sources always send identical text.
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            // Only the stack trace is printed. The exception is not rethrown and the callback is
            // not told, so execution falls through to building the form with sign still "".
            e.printStackTrace();
        }
        // The form sends the same mobile value that was hashed, plus the sign. Field order inside
        // the form does not have to follow the sign order; only the order of the appended source
        // text affects the digest.
        FormBody formBody = new FormBody.Builder()
                .add("mobile", mobile)
                .add("sign", sign)
                .build();
        // postHttp takes a RequestCallback, unlike the postStringHttp calls above that take a
        // RequestStringCallback, so callers of this method must supply the RequestCallback kind.
        HttpUitl.postHttp(context, requestCode, UrlModel.SENDMSG, formBody, requestCallback);
    }

    /**
     * 注册
     * @param requestCode
     * @param username
     * @param password
     */
    public static void register(Context context, int requestCode, RequestCallback requestCallback, String username, String password, String lnglat, String code) {
        // Sign order is username, password, lnglat, code, each pair followed by "&". With u1, p1,
        // 113.2,23.1 and 4321 the text is username=u1&password=p1&lnglat=113.2,23.1&code=4321&
        // then the secret. Changing a key, a value or the order gives a different digest.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("username=" + username + "&");
        signSourceBuilder.append("password=" + password + "&");
        signSourceBuilder.append("lnglat=" + lnglat + "&");
        signSourceBuilder.append("code=" + code);
        // The secret is always the last piece, after the final field, matching the field comment
        // on SIGNSCERT.
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Every signed value is also put in the form under the same key it had in the sign source.
        // That pairing of names is what the sign covers; renaming a form key alone leaves the sign
        // unchanged.
        FormBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .add("lnglat", lnglat)
                .add("code", code)
                .add("sign", sign)
                .build();
        HttpUitl.postHttp(context, requestCode, UrlModel.REGISTER, formBody, requestCallback);
    }

    /**
     * 登录
     * @param requestCode
     * @param username
     * @param password
     */
    public static void login(Context context, int requestCode, RequestCallback requestCallback, String username, String password, String lnglat) {
        // Same scheme as register without code: username, password, lnglat, then the secret.
        // lnglat is the caller's string as given, not the value from Constant.getLnglat() that
        // getDynamic uses.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("username=" + username + "&");
        signSourceBuilder.append("password=" + password + "&");
        signSourceBuilder.append("lnglat=" + lnglat);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("password", password)
                .add("lnglat", lnglat)
                .add("sign", sign)
                .build();
        // Posts to UrlModel.LOGIN. Whatever uid the backend returns is not stored here; storing it
        // under "uId" is left to code outside this class.
        HttpUitl.postHttp(context, requestCode, UrlModel.LOGIN, formBody, requestCallback);
    }

    /**
     * 退出登录
     * @param requestCode
     */
    public static void loginOut(Context context, int requestCode, RequestStringCallback requestCallback) {
        // The id is not a parameter but whatever is currently stored under the "uId" key. Every
        // uid-based method below reads it the same way, at call time.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        // Sign source is uid=<stored id>& followed by the secret. With uid 7 that is uid=7& and
        // the secret.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("uid", uid)
                .add("sign", sign)
                .build();
        // Logout posts through postStringHttp, so the caller gets the raw reply via
        // RequestStringCallback instead of the RequestCallback most methods use.
        HttpUitl.postStringHttp(context, requestCode, UrlModel.loginOut, formBody, requestCallback);
    }

    /**
     * 微信登录
     * @param requestCode
     */
    public static void wxlogin(Context context, int requestCode, RequestCallback requestCallback, String code, String lnglat) {
        // code is signed before lnglat. Both are the caller's strings, used unchanged in the sign
        // source and in the form.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("code=" + code + "&");
        signSourceBuilder.append("lnglat=" + lnglat);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("code", code)
                .add("lnglat", lnglat)
                .add("sign", sign)
                .build();
        // UrlModel.wxLogin receives code, lnglat and sign. No stored uid is read, since this is a
        // login call.
        HttpUitl.postHttp(context, requestCode, UrlModel.wxLogin, formBody, requestCallback);
    }

    /**
     * qq登录
     * @param requestCode
     * @param qqOpenId
     */
    public static void qqLogin(Context context, int requestCode, RequestCallback requestCallback, String qqOpenId, String lnglat) {
        // The signed key is qq_open_id, the same spelling as the form key, not the parameter name
        // qqOpenId. Example: qq_open_id=abc&lnglat=1,2& then the secret.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("qq_open_id=" + qqOpenId + "&");
        signSourceBuilder.append("lnglat=" + lnglat);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("qq_open_id", qqOpenId)
                .add("lnglat", lnglat)
                .add("sign", sign)
                .build();
        HttpUitl.postHttp(context, requestCode, UrlModel.qqLogin, formBody, requestCallback);
    }

    /**
     * 找回密码
     * @param requestCode
     * @param username
     * @param code
     * @param newPwd
     */
    public static void findPwd(Context context, int requestCode, RequestCallback requestCallback, String username, String code, String newPwd) {
        // The new password is signed and sent under the key newpwd, all lowercase, although the
        // parameter is newPwd. Example source: username=u1&code=4321&newpwd=p2& then the secret.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("username=" + username + "&");
        signSourceBuilder.append("code=" + code + "&");
        signSourceBuilder.append("newpwd=" + newPwd);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("username", username)
                .add("code", code)
                .add("newpwd", newPwd)
                .add("sign", sign)
                .build();
        // Reset goes to UrlModel.FINDPWD with the three signed fields and the sign. No stored uid
        // is involved, so it works without a saved login.
        HttpUitl.postHttp(context, requestCode, UrlModel.FINDPWD, formBody, requestCallback);
    }

    /**
     * 个人中心
     */
    public static void myCenter(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone, as uid=<id>& plus the secret. The same single-field pattern
        // repeats in showAccount, backgroundList, withdrawLog, beansData, msgIndex, myOrderData,
        // wallet and several later methods.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody formBody = new FormBody.Builder()
                .add("uid", uid)
                .add("sign", sign)
                .build();
        // Posts uid and sign to MYCENTER; the reply reaches the caller through RequestCallback.
        HttpUitl.postHttp(context, requestCode, UrlModel.MYCENTER, formBody, requestCallback);
    }

    /**
     * 个人中心 编辑
     * @param requestCode
     * @param nickname 昵称
     * @param headpic 头像地址
     * @param background 背景地址
     * @param sex 性别
     * @param address 地址
     * @param autograph 签名
     */
    public static void myEdit(Context context, int requestCode, RequestCallback requestCallback, String nickname, String headpic, String background, int sex, String address, String autograph, int age) {
        // The sign covers only the user id, sent here under the key id instead of uid. None of the
        // profile fields are signed, so any mix of them can be sent with the same sign.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // A Builder variable is kept rather than a chained call because fields are added
        // conditionally below.
        FormBody.Builder formBuilder = new FormBody.Builder();
        // id and sign are added unconditionally; every later field depends on its value.
        formBuilder.add("id", uid);
        formBuilder.add("sign", sign);
        // TextUtils.isEmpty is true for both null and "", so passing null or "" leaves that field
        // out of the form instead of sending a blank value.
        if (!TextUtils.isEmpty(nickname)) {
            formBuilder.add("nickname", nickname);
        }
        if (!TextUtils.isEmpty(headpic)) {
            formBuilder.add("headpic", headpic);
        }
        if (!TextUtils.isEmpty(background)) {
            formBuilder.add("background", background);
        }
        if (!TextUtils.isEmpty(address)) {
            formBuilder.add("address", address);
        }
        if (!TextUtils.isEmpty(autograph)) {
            formBuilder.add("autograph", autograph);
        }
        // sex and age are sent only when greater than 0; zero or a negative number omits the
        // field. Example: sex 0 and age 25 sends age=25 and no sex field.
        if (sex > 0) {
            formBuilder.add("sex", sex + "");
            // Writes the chosen sex value to logcat under the tag editUserInfo each time it is
            // sent.
            Log.i("editUserInfo", "sex is " + sex);
        }
        if (age > 0) {
            formBuilder.add("age", age + "");
        }
        FormBody formBody = formBuilder.build();
        // All profile edits go to UrlModel.MYEDIT, the same address myEdit2 uses.
        HttpUitl.postHttp(context, requestCode, UrlModel.MYEDIT, formBody, requestCallback);
    }

    /**
     * Same request as myEdit, posted to the same UrlModel.MYEDIT address, with one more field,
     * background_id, taken from backgroundId.
     */
    public static void myEdit2(Context context, int requestCode, RequestCallback requestCallback, String nickname, String headpic, String background, int sex, String address, String autograph, int age, String backgroundId) {
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        // As in myEdit, only id=<stored id> is signed; background_id stays outside the sign.
        signSourceBuilder.append("id=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", uid);
        formBuilder.add("sign", sign);
        if (!TextUtils.isEmpty(nickname)) {
            formBuilder.add("nickname", nickname);
        }
        if (!TextUtils.isEmpty(headpic)) {
            formBuilder.add("headpic", headpic);
        }
        if (!TextUtils.isEmpty(background)) {
            formBuilder.add("background", background);
        }
        if (!TextUtils.isEmpty(address)) {
            formBuilder.add("address", address);
        }
        if (!TextUtils.isEmpty(autograph)) {
            formBuilder.add("autograph", autograph);
        }
        if (sex > 0) {
            formBuilder.add("sex", sex + "");
            Log.i("editUserInfo", "sex is " + sex);
        }
        if (age > 0) {
            formBuilder.add("age", age + "");
        }

        // background_id is added outside the emptiness checks, so it is present in every request
        // from this method, even when all optional profile fields are left out.
        formBuilder.add("background_id", backgroundId + "");

        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.MYEDIT, formBody, requestCallback);
    }


    /**
     * 我的钱包--首页
     * @param requestCode
     * @param requestCallback
     */
    public static void showAccount(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs uid=<id>& plus the secret and sends uid and sign to SHOWACCOUNT; no paging or
        // filter fields are involved.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.SHOWACCOUNT, formBody, requestCallback);
    }

    /**
     * Fetches from UrlModel.backgroundList with the same uid-only sign as showAccount. It takes no
     * paging or filter arguments.
     */
    public static void backgroundList(Context context, int requestCode, RequestCallback requestCallback) {
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // The reply is delivered through postHttp's RequestCallback, like the other uid-only
        // requests.
        HttpUitl.postHttp(context, requestCode, UrlModel.backgroundList, formBody, requestCallback);
    }


    /**
     * 我的钱包兑换
     * @param requestCode
     * @param requestCallback
     * @param type
     * @param amount
     */
    public static void exchange(Context context, int requestCode, RequestCallback requestCallback, int type, int amount) {
        // type and amount are ints, turned into text both in the sign source and in the form. With
        // uid 7, type 1 and amount 100 the text is uid=7&type=1&amount=100& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("amount=" + amount);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("amount", amount + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts the four fields to EXCHANGE; amount is sent as whole-number text with no decimal
        // part.
        HttpUitl.postHttp(context, requestCode, UrlModel.EXCHANGE, formBody, requestCallback);
    }


    /**
     * 添加资金账号
     * @param requestCode
     * @param requestCallback
     * @param type 为1时银行名称和支行参与签名
     * @param truename
     * @param accountname
     * @param bankname
     * @param bankbranch
     */
    public static void addAccount(Context context, int requestCode, RequestCallback requestCallback, int type, String truename, String accountname, String bankname, String bankbranch) {
        // Sign source starts with uid, type and truename for every account type; the tail depends
        // on type below.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("truename=" + truename + "&");
        // When type is 1 the source also covers accountname, bankname and bankbranch. For any
        // other type it ends at accountname. Example with type 2:
        // uid=7&type=2&truename=T&accountname=A& then the secret.
        if (1 == type) {
            signSourceBuilder.append("accountname=" + accountname + "&");
            signSourceBuilder.append("bankname=" + bankname + "&");
            signSourceBuilder.append("bankbranch=" + bankbranch);
        } else {
            signSourceBuilder.append("accountname=" + accountname);
        }
        // The secret is appended after either branch, so both variants end with "&" and the
        // secret.
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // bankname and bankbranch are put in the form for every type, even when type is not 1 and
        // they were left out of the sign.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("truename", truename);
        formBuilder.add("accountname", accountname);
        formBuilder.add("bankname", bankname);
        formBuilder.add("bankbranch", bankbranch);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts to ADDACCOUNT; the account id is assigned elsewhere, since none is sent here.
        HttpUitl.postHttp(context, requestCode, UrlModel.ADDACCOUNT, formBody, requestCallback);
    }

    /**
     * 编辑资金账号
     * @param requestCode
     * @param requestCallback
     * @param id
     * @param type 为1时银行名称和支行参与签名
     * @param truename
     * @param accountname
     * @param bankname
     * @param bankbranch
     */
    public static void editAccount(Context context, int requestCode, RequestCallback requestCallback, String id, int type, String truename, String accountname, String bankname, String bankbranch) {
        // Same layout as addAccount with the account id first in the sign source: id, uid, type,
        // truename, then the type-dependent tail. For type 1 the source ends with bankbranch=..
        // before the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + id + "&");
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("truename=" + truename + "&");
        if (1 == type) {
            signSourceBuilder.append("accountname=" + accountname + "&");
            signSourceBuilder.append("bankname=" + bankname + "&");
            signSourceBuilder.append("bankbranch=" + bankbranch);
        } else {
            signSourceBuilder.append("accountname=" + accountname);
        }
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // As in addAccount, all seven value fields are sent for every type; only the sign source
        // differs by type.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", id);
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("truename", truename);
        formBuilder.add("accountname", accountname);
        formBuilder.add("bankname", bankname);
        formBuilder.add("bankbranch", bankbranch);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.EDITACCOUNT, formBody, requestCallback);
    }

    /**
     * 删除资金账号
     * @param requestCode
     * @param requestCallback
     * @param id
     */
    public static void delAccount(Context context, int requestCode, RequestCallback requestCallback, String id) {
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        // Sign order is id then uid, while the form adds uid first. Only the appended sign order
        // affects the digest, so the form order can change freely.
        signSourceBuilder.append("id=" + id + "&");
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("id", id);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Deletes by the passed id for the stored uid at DELACCOUNT.
        HttpUitl.postHttp(context, requestCode, UrlModel.DELACCOUNT, formBody, requestCallback);
    }

    /**
     * 提现申请
     * @param requestCode
     * @param requestCallback
     * @param money
     */
    public static void doAccount(Context context, int requestCode, RequestCallback requestCallback, String aid, String money) {
        // money is a String used verbatim, so "10.00" and "10" give different signs. aid is signed
        // between uid and money: uid=7&aid=3&money=10& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("aid=" + aid + "&");
        signSourceBuilder.append("money=" + money);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("aid", aid);
        formBuilder.add("money", money);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Withdraw request to DOACCOUNT; the amount text is passed through without parsing or
        // validation here.
        HttpUitl.postHttp(context, requestCode, UrlModel.DOACCOUNT, formBody, requestCallback);
    }

    /**
     * 我的钱包记录-提现
     * @param requestCode
     * @param requestCallback
     */
    public static void withdrawLog(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone. No page field is sent, so this request has no paging.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.WITHDRAWLOG, formBody, requestCallback);
    }

    /**
     * 我的钱包记录-兑换/充值
     * @param requestCode
     * @param requestCallback
     * @param type
     * @param page
     */
    public static void payLog(Context context, int requestCode, RequestCallback requestCallback, int type, int page) {
        // Signs uid, type and page in that order; page 2 becomes "2" in both the sign source and
        // the form.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.PAYLOG, formBody, requestCallback);
    }

    /**
     * 我的关注
     * @param requestCode
     * @param requestCallback
     */
    public static void followlist(Context context, int requestCode, RequestCallback requestCallback, int page, String muid) {
        // A null muid selects the stored uid. Any non-null muid, including "", is used as is, so
        // another user's follow list can be requested by passing their id.
        String uid;
        if (muid == null) {
            uid = SharedPreferencesManager.readStringFormPreferences("uId");
        } else {
            uid = muid;
        }
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        // The chosen id, stored or passed, is what gets signed and sent as uid, so the sign always
        // matches the field actually sent.
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.FOLLOWLIST, formBody, requestCallback);
    }

    /**
     * 我的动态
     * @param requestCode
     * @param requestCallback
     * @param page
     */
    public static void mydynamics(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // Signs uid then page; the form adds page first, which does not change the digest.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("page", page + "");
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Lists the stored user's own posts at MYDYNAMICS; there is no muid override here, unlike
        // followlist.
        HttpUitl.postHttp(context, requestCode, UrlModel.MYDYNAMICS, formBody, requestCallback);
    }

    /**
     * 动态列表
     * @param requestCode
     * @param requestCallback
     * @param page
     */
    public static void getDynamic(Context context, int requestCode, RequestCallback requestCallback, int page, int type) {
        // The stored uid is read first so the "0" fallback below can replace it before it goes
        // into the form.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        // An empty or missing stored uid becomes "0", so the uid field is never blank in this
        // request.
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        // The sign covers only type and page, e.g. type=1&page=1& then the secret. uid and lnglat
        // are sent unsigned.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type + "");
        formBuilder.add("uid", uid);
        // Location is attached only for type 1 or 3, read from Constant.getLnglat() at call time
        // rather than taken from a parameter.
        if (3 == type || 1 == type) {
            formBuilder.add("lnglat", Constant.getLnglat());
        }
        // Logs the current lnglat through the Logger library on every call, whether or not it was
        // added to the form.
        Logger.d(Constant.getLnglat());
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GETDYNAMIC, formBody, requestCallback);
    }

    /**
     * 搜索发现
     * @param requestCode
     * @param requestCallback
     * @param type
     * @param search
     * @param page
     */
    public static void searchRecommend(Context context, int requestCode, RequestCallback requestCallback, int page, int type, String search) {
        // Sign order here is page then type, the reverse of getDynamic. search and uid are not
        // signed. Example: page=1&type=2& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("page=" + page + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type + "");
        // An empty stored uid is sent as "0", the same fallback getDynamic uses.
        formBuilder.add("uid", TextUtils.isEmpty(uid) ? "0" : uid);
        formBuilder.add("page", page + "");
        // The search text is added exactly as the caller passes it; FormBody URL-encodes it for
        // the wire.
        formBuilder.add("search", search);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.SEARCHRECOMMEND, formBody, requestCallback);
    }

    /**
     * 搜索查询用户
     */
    public static void queryUser(Context context, int requestCode, RequestCallback requestCallback, int page, int pageSize, String keyword) {
        // Signs page, pageSize, keyword and uid in that order, using the stored uid as read.
        // Example: page=1&pageSize=20&keyword=abc&uid=7& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("page=" + page + "&");
        signSourceBuilder.append("pageSize=" + pageSize + "&");
        signSourceBuilder.append("keyword=" + keyword + "&");
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", TextUtils.isEmpty(uid) ? "0" : uid);
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        formBuilder.add("keyword", keyword);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts to UrlModel.queryUser; keyword goes in the form as raw text and is encoded by
        // FormBody.
        HttpUitl.postHttp(context, requestCode, UrlModel.queryUser, formBody, requestCallback);
    }

    /**
     * 关注接口
     * @param type
     */
    public static void follow(Context context, int requestCode, RequestCallback requestCallback, String buid, int type) {
        // Signs the caller's uid, the target buid and type in that order; type is an int sent as
        // text. Example: uid=7&buid=9&type=1& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("buid=" + buid + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("buid", buid);
        formBuilder.add("type", type + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts to FOLLOW; the same method serves any type value, so what each type does is
        // decided by the caller and the receiving side.
        HttpUitl.postHttp(context, requestCode, UrlModel.FOLLOW, formBody, requestCallback);
    }

    /**
     * 收藏接口
     * @param requestCode
     * @param requestCallback
     * @param did
     */
    public static void favorites(Context context, int requestCode, RequestCallback requestCallback, String did) {
        // This overload takes an item id as a String and posts to UrlModel.favorites. The int
        // overload further down takes a page number and posts to UrlModel.FAVORITES, so the
        // argument type decides which request is made.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("did=" + did);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("did", did);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Signs uid then did: uid=7&did=12& then the secret.
        HttpUitl.postHttp(context, requestCode, UrlModel.favorites, formBody, requestCallback);
    }

    /**
     * 获取用户的详细信息
     * @param requestCode
     * @param buid
     */
    public static void userInfo(Context context, int requestCode, RequestCallback requestCallback, String buid) {
        // Only buid is signed. The stored uid goes out unsigned, and as "0" when nothing is
        // stored.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("buid=" + buid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", TextUtils.isEmpty(uid) ? "0" : uid);
        formBuilder.add("buid", buid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts uid, buid and sign to USERINFO.
        HttpUitl.postHttp(context, requestCode, UrlModel.USERINFO, formBody, requestCallback);
    }


    /**
     * Requests the profile of showUid with dynamicId and page passed along. Only show_uid is
     * signed, and the stored uid is sent without the "0" fallback that userInfo applies.
     */
    public static void getUserInfo(Context context, int requestCode, RequestCallback requestCallback, String showUid, String dynamicId, String page) {
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("show_uid=" + showUid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("show_uid", showUid);
        // dynamic_id and page arrive as Strings and are sent unchanged and unsigned.
        formBuilder.add("dynamic_id", dynamicId);
        formBuilder.add("page", page);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.getUserInfo, formBody, requestCallback);
    }

    /**
     * 获取用户的动态，type不为0时获取点赞的动态
     */
    public static void userDynamic(Context context, int requestCode, RequestCallback requestCallback, String buid, int page, int type) {
        // type 0 posts to UrlModel.USERDYNAMIC with buid and uid. Every other value posts to
        // UrlModel.DYNAMICSLIKE with a different field layout, shown in the else branch.
        if (type == 0) {
            String uid = SharedPreferencesManager.readStringFormPreferences("uId");
            UIStringBuilder signSourceBuilder = new UIStringBuilder();
            // In this branch the sign covers buid then page, e.g. buid=9&page=1& then the secret.
            signSourceBuilder.append("buid=" + buid + "&");
            signSourceBuilder.append("page=" + page);
            signSourceBuilder.append("&" + SIGNSCERT);
            String sign = "";
            try {
                sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            FormBody.Builder formBuilder = new FormBody.Builder();
            formBuilder.add("page", page + "");
            // A null buid is sent as "0" in the form.
            formBuilder.add("buid", buid == null ? "0" : buid);
            formBuilder.add("uid", uid);
            formBuilder.add("sign", sign);
            FormBody formBody = formBuilder.build();
            HttpUitl.postHttp(context, requestCode, UrlModel.USERDYNAMIC, formBody, requestCallback);
        } else {
            String uid = SharedPreferencesManager.readStringFormPreferences("uId");
            UIStringBuilder signSourceBuilder = new UIStringBuilder();
            // In the liked-posts branch, buid is signed under the key uid, giving uid=9&page=1&
            // then the secret.
            signSourceBuilder.append("uid=" + buid + "&");
            signSourceBuilder.append("page=" + page);
            signSourceBuilder.append("&" + SIGNSCERT);
            String sign = "";
            try {
                sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            FormBody.Builder formBuilder = new FormBody.Builder();
            // buid is sent under the key uid, and no separate buid field is sent in this branch.
            formBuilder.add("uid", buid);
            formBuilder.add("page", page + "");
            formBuilder.add("sign", sign);
            FormBody formBody = formBuilder.build();
            HttpUitl.postHttp(context, requestCode, UrlModel.DYNAMICSLIKE, formBody, requestCallback);
        }
    }

    /**
     * 动态详情
     * @param requestCode
     * @param requestCallback
     * @param id
     */
    public static void dynamicInfo(Context context, int requestCode, RequestCallback requestCallback, int id) {
        // id is an int and is the only signed field: id=15& then the secret. uid falls back to "0"
        // when none is stored.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + id);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", TextUtils.isEmpty(uid) ? "0" : uid);
        formBuilder.add("id", id + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts to DYNAMICINFO; the id is sent as decimal text.
        HttpUitl.postHttp(context, requestCode, UrlModel.DYNAMICINFO, formBody, requestCallback);
    }

    /**
     * 拉黑用户
     * @param requestCode
     * @param requestCallback
     * @param blackId
     */
    public static void add_blackid(Context context, int requestCode, RequestCallback requestCallback, String blackId) {
        // Only black_id is signed; the blocking user's uid is sent unsigned.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("black_id=" + blackId);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        // blackId is already a String, so the + "" leaves its value as it is.
        formBuilder.add("black_id", blackId + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.add_blackid, formBody, requestCallback);
    }

    /**
     * 查看该动态全部评论
     */
    public static void commentList(Context context, int requestCode, RequestCallback requestCallback, int id, int page) {
        // Signs id, uid and page in that order. This two-int overload posts to COMMENTLIST, while
        // the one-int overload further down posts to COMMENT.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + id + "&");
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", id + "");
        formBuilder.add("uid", uid + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts id, uid, page and sign; the comments for the given post id are what the reply
        // lists.
        HttpUitl.postHttp(context, requestCode, UrlModel.COMMENTLIST, formBody, requestCallback);
    }

    /**
     * 对该动态点赞
     * @param did 动态id
     */
    public static void likeOrDislike(Context context, int requestCode, RequestCallback requestCallback, int did, int type) {
        // Signs did then uid: did 15 with uid 7 gives did=15&uid=7& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("did=" + did + "&");
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("did", did + "");
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts did, uid and sign to LIKEORDISLIKE.
        HttpUitl.postHttp(context, requestCode, UrlModel.LIKEORDISLIKE, formBody, requestCallback);
    }

    /**
     * 对评论点赞
     */
    public static void commentLike(Context context, int requestCode, RequestCallback requestCallback, String cid) {
        // cid is the comment id as a String, signed before uid: cid=4&uid=7& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("cid=" + cid + "&");
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("cid", cid + "");
        formBuilder.add("uid", uid + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts to UrlModel.commentLike.
        HttpUitl.postHttp(context, requestCode, UrlModel.commentLike, formBody, requestCallback);
    }

    /**
     * 对动态进行评论
     * @param did 动态id
     * @param to_uid
     * @param at_uid
     * @param parent_id
     * @param content
     */
    public static void dynamicComment(Context context, int requestCode, RequestCallback requestCallback, int did, String to_uid, String at_uid, String parent_id, String content) {
        // Six fields are signed in a fixed order: uid, did, to_uid, at_uid, parentid, content. The
        // parameter parent_id is signed and sent under the key parentid, without an underscore.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("did=" + did + "&");
        signSourceBuilder.append("to_uid=" + to_uid + "&");
        signSourceBuilder.append("at_uid=" + at_uid + "&");
        signSourceBuilder.append("parentid=" + parent_id + "&");
        signSourceBuilder.append("content=" + content);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("did", did + "");
        formBuilder.add("to_uid", to_uid);
        formBuilder.add("at_uid", at_uid);
        formBuilder.add("parentid", parent_id);
        // content goes into the form as raw text and FormBody URL-encodes it. The sign is taken
        // over the unencoded text.
        formBuilder.add("content", content);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts the comment to DYNAMICCOMMENT; the reply reaches the caller through
        // RequestCallback.
        HttpUitl.postHttp(context, requestCode, UrlModel.DYNAMICCOMMENT, formBody, requestCallback);
    }

    /**
     * 打赏
     * @param id 动态id
     * @param buid 动态作者uid
     * @param nums
     */
    public static void dynamicReward(Context context, int requestCode, RequestCallback requestCallback, int id, String buid, String nums) {
        // Sign order is id, buid, uid, nums; nums is a String passed through unchanged. id 9, buid
        // 3, uid 7 and nums 10 give id=9&buid=3&uid=7&nums=10& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + id + "&");
        signSourceBuilder.append("buid=" + buid + "&");
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("nums=" + nums);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("id", id + "");
        formBuilder.add("buid", buid);
        formBuilder.add("nums", nums);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // The form adds uid first, but the digest depends only on the sign order above.
        HttpUitl.postHttp(context, requestCode, UrlModel.DYNAMICREWARD, formBody, requestCallback);
    }

    /**
     * 对动态查看数进行加记录
     * @param did
     */
    public static void viewAdd(Context context, int requestCode, RequestCallback requestCallback, int did) {
        // Same did-then-uid sign as likeOrDislike, posted to VIEWADD.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("did=" + did + "&");
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("did", did + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.VIEWADD, formBody, requestCallback);
    }

    /**
     * 获取热搜榜
     */
    public static void hotsearchRank(Context context, int requestCode, RequestCallback requestCallback) {
        // Unsigned request with an empty form to HOTSEARCHTOP.
        FormBody formBody = new FormBody.Builder()
                .build();
        HttpUitl.postHttp(context, requestCode, UrlModel.HOTSEARCHTOP, formBody, requestCallback);
    }

    /**
     * 获取音频分类资源
     */
    public static void getAudioType(Context context, int requestCode, RequestCallback requestCallback) {
        // Empty form with no sign; unlike area_list, the reply goes to a RequestCallback through
        // postHttp.
        FormBody formBody = new FormBody.Builder().build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GETAUDIOTYPE, formBody, requestCallback);
    }

    /**
     * 获取音频资源
     */
    public static void getAudioRes(Context context, int requestCode, RequestCallback requestCallback, String id, int type, int page) {
        // Only id and type are signed; page is sent but not signed. Paging through results
        // therefore reuses one sign value for a given id and type, e.g. id=2&type=1& then the
        // secret for every page.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + id + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", id);
        formBuilder.add("type", type + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GETAUDIORES, formBody, requestCallback);
    }

    /**
     * 获取图片或者字体资源
     */
    public static void getImgOrFontRes(Context context, int requestCode, RequestCallback requestCallback, int type) {
        // Signs type alone: type=1& then the secret.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Sent through postHttpNoLoading instead of postHttp; the fields and sign follow the usual
        // scheme.
        HttpUitl.postHttpNoLoading(context, requestCode, UrlModel.GETIMGORFONTRES, formBody, requestCallback);
    }

    /**
     * 发布动态
     * @param requestCode
     * @param requestCallback
     * @param type
     * @param cover
     * @param content
     * @param data_url
     * @param music
     * @param link
     * @param title
     * @param music_name
     * @param address
     * @param lnglat 经纬度
     * @param at_uid
     */
    public static void publishDynamic(Context context, int requestCode, RequestCallback requestCallback,
                                      int type, String cover, String content, String data_url, String music, String link, String title, String music_name, String address, String lnglat, String at_uid) {
        // The stored uid is the first signed value; no "0" fallback is applied here.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        // Eight fields are signed in this order: uid, at_uid, type, cover, content, address,
        // lnglat, data_url. link, music, title and music_name are sent but not signed.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("at_uid=" + at_uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("cover=" + cover + "&");
        signSourceBuilder.append("content=" + content + "&");
        signSourceBuilder.append("address=" + address + "&");
        signSourceBuilder.append("lnglat=" + lnglat + "&");
        signSourceBuilder.append("data_url=" + data_url);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Every field is added whether or not it has a value; there are no emptiness checks here,
        // unlike myEdit.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type + "");
        formBuilder.add("uid", uid);
        formBuilder.add("at_uid", at_uid);
        formBuilder.add("cover", cover);
        formBuilder.add("content", content);
        formBuilder.add("link", link);
        formBuilder.add("data_url", data_url);
        formBuilder.add("music", music);
        formBuilder.add("title", title);
        // music_name + "" makes the value a String before it is added.
        formBuilder.add("music_name", music_name + "");
        formBuilder.add("address", address);
        formBuilder.add("lnglat", lnglat);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // postHttpNoLoading is used, as in getImgOrFontRes.
        HttpUitl.postHttpNoLoading(context, requestCode, UrlModel.PUBLISHDYNAMIC, formBody, requestCallback);
        // Runs after the request is handed off. It prints the endpoint followed by some of the
        // fields and the computed sign, built by hand; it does not show the actual form body.
        Log.i("publishDynamic", "url is " + UrlModel.PUBLISHDYNAMIC + "&link=" + link + "&sign=" + sign + "&music=" + music + "&music_name=" + music_name + "&address=" + address + "&lnglat=" + lnglat);
    }

    /**
     * 获取虚拟币充值列表
     */
    public static void beansData(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to BEANSDATA.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.BEANSDATA, formBody, requestCallback);
    }

    /**
     * 获取vip充值列表
     */
    public static void vipData(Context context, int requestCode, RequestCallback requestCallback) {
        // Empty unsigned form, unlike beansData, which signs the uid.
        FormBody formBody = new FormBody.Builder().build();
        HttpUitl.postHttp(context, requestCode, UrlModel.VIPDATA, formBody, requestCallback);
    }

    /**
     * 充值
     * @param money 充值金额
     * @param type1
     * @param type2
     * @param type3
     */
    public static void pay(Context context, int requestCode, RequestCallback requestCallback, String money, int type1, int type2, int type3) {
        // money is a String signed as given, followed by three int type codes. Money "6" with
        // types 1, 2 and 0 and uid 7 gives uid=7&money=6&type1=1&type2=2&type3=0& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("money=" + money + "&");
        signSourceBuilder.append("type1=" + type1 + "&");
        signSourceBuilder.append("type2=" + type2 + "&");
        signSourceBuilder.append("type3=" + type3);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("money", money);
        formBuilder.add("type1", type1 + "");
        formBuilder.add("type2", type2 + "");
        formBuilder.add("type3", type3 + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts the payment request to PAY; each type code is sent as decimal text.
        HttpUitl.postHttp(context, requestCode, UrlModel.PAY, formBody, requestCallback);
    }

    /**
     * 发现页面动态列表
     * @param requestCode
     * @param requestCallback
     */
    public static void discovery(Context context, int requestCode, RequestCallback requestCallback) {
        // Empty unsigned form posted to DISCOVERY.
        FormBody formBody = new FormBody.Builder()
                .build();
        HttpUitl.postHttp(context, requestCode, UrlModel.DISCOVERY, formBody, requestCallback);
    }

    /**
     * 发现-视频
     * @param requestCallback
     * @param type
     * @param page
     */
    public static void findVideos(Context context, int requestCode, int type, int page, RequestCallback requestCallback) {
        // In this method and goodList, type and page come before the callback in the parameter
        // list. The sign source is type then page, from the numeric values.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        // The form key type holds the fixed text "classify", and the numeric type is sent as
        // type_val.
        formBuilder.add("type", "classify");
        formBuilder.add("type_val", type + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.FIND_VIDEO, formBody, requestCallback);
    }

    /**
     * 音乐排行
     * @param requestCode
     * @param page
     * @param requestCallback
     */
    public static void musicRanks(Context context, int requestCode, int page, RequestCallback requestCallback) {
        // Only page is sent, with no sign; starRanks and topicRanks below build the same body for
        // other addresses.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("page", page + "");
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.MUSIC_RANK, formBody, requestCallback);
    }

    /**
     * 明星排行
     * @param requestCode
     * @param page
     * @param requestCallback
     */
    public static void starRanks(Context context, int requestCode, int page, RequestCallback requestCallback) {
        // Same unsigned page-only form as musicRanks, posted to STAR_RANK.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("page", page + "");
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.STAR_RANK, formBody, requestCallback);
    }

    /**
     * 话题排行
     * @param requestCode
     * @param page
     * @param requestCallback
     */
    public static void topicRanks(Context context, int requestCode, int page, RequestCallback requestCallback) {
        // Same unsigned page-only form as musicRanks, posted to TOPIC_RANK.
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("page", page + "");
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.TOPIC_RANK, formBody, requestCallback);
    }

    /**
     * 消息中心
     * @param requestCode
     * @param requestCallback
     */
    public static void msgIndex(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone for the message summary at MSGINDEX.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.MSGINDEX, formBody, requestCallback);
    }

    /**
     * 我的订单
     */
    public static void myOrderData(Context context, int requestCode, RequestCallback requestCallback) {
        // uid-only sign posted to MYORDERLIST; there is no paging field.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.MYORDERLIST, formBody, requestCallback);
    }

    /**
     * 获取物流信息
     */
    public static void getExpress(Context context, int requestCode, String orderId, RequestCallback requestCallback) {
        // The sign key is orderid, without an underscore, and the form uses the same spelling.
        // confrimReceivingGoods uses order_id in both places instead.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("orderid=" + orderId);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("orderid", orderId);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Posts uid, orderid and sign to UrlModel.getExpress.
        HttpUitl.postHttp(context, requestCode, UrlModel.getExpress, formBody, requestCallback);
    }

    /**
     * 确认收货
     */
    public static void confrimReceivingGoods(Context context, int requestCode, RequestCallback requestCallback, String orderId) {
        // Signs uid then order_id: uid=7&order_id=88& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("order_id=" + orderId);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("order_id", orderId + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.CONFRIMRECEIVINGGOODS, formBody, requestCallback);
    }

    /**
     * 获取点赞收藏列表
     * @param requestCode
     * @param page
     * @param muid 可选
     * @param requestCallback
     */
    public static void fabulousList(Context context, int requestCode, RequestCallback requestCallback, int page, String muid) {
        // Same muid choice as followlist: null means the stored uid, and any other value, even "",
        // is signed and sent.
        String uid;
        if (muid == null) {
            uid = SharedPreferencesManager.readStringFormPreferences("uId");
        } else {
            uid = muid;
        }

        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.FABULOUS, formBody, requestCallback);
    }

    /**
     * 获取粉丝列表
     * @param requestCode
     * @param page
     * @param muid 可选
     * @param requestCallback
     */
    public static void fansList(Context context, int requestCode, RequestCallback requestCallback, int page, String muid) {
        // Same muid rule as followlist and fabulousList, posted to FANS.
        String uid;
        if (muid == null) {
            uid = SharedPreferencesManager.readStringFormPreferences("uId");
        } else {
            uid = muid;
        }
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.FANS, formBody, requestCallback);
    }

    /**
     * 获取兑换钻石的记录
     * @param requestCode
     * @param type
     * @param requestCallback
     */
    public static void exchangeRecords(Context context, int requestCode, RequestCallback requestCallback, int type) {
        // Signs uid then type: uid=7&type=2& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.EXCHANGERECORDS, formBody, requestCallback);
    }

    /**
     * 获取账户记录
     * @param requestCode
     * @param type
     * @param requestCallback
     */
    public static void accountLog(Context context, int requestCode, RequestCallback requestCallback, String type) {
        // type is a String here, used as given in both the sign source and the form.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        // type2 is fixed to "exchange" and is both signed and sent. getRPRecords uses the same
        // accountLog address but lets the caller choose type2.
        signSourceBuilder.append("type2=exchange");
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("type2", "exchange");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.accountLog, formBody, requestCallback);
    }

    /**
     * 获取我收到的红包记录
     * @param requestCode
     * @param requestCallback
     */
    public static void redPacketRecords(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // Signs uid then page, e.g. uid=7&page=1& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", "" + page);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.EXCHANGERECORDS, formBody, requestCallback);
    }

    /**
     * 获取赞助列表
     */
    public static void supportList(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // Signs uid then page and posts to SUPPORT.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.SUPPORT, formBody, requestCallback);
    }

    /**
     * 获取评论列表
     */
    public static void commentList(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // This one-int overload lists comments for the stored uid at COMMENT. Java picks between
        // it and the two-int overload by argument count.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.COMMENT, formBody, requestCallback);
    }

    /**
     * 获取消息列表
     */
    public static void msgList(Context context, int requestCode, RequestCallback requestCallback, int type, int page) {
        // Signs uid, type and page in that order: uid=7&type=1&page=2& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.MSGLIST, formBody, requestCallback);
    }

    /**
     * 删除我的动态
     * @param requestCode
     * @param requestCallback
     * @param ids
     */
    public static void delMyDynamics(Context context, int requestCode, RequestCallback requestCallback, String ids) {
        // ids is one String, signed and sent as is; whatever list format it carries is up to the
        // caller.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("ids=" + ids);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("ids", ids);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.DELMYDYNAMICS, formBody, requestCallback);
    }

    /**
     * 投诉意见
     * @param requestCode
     * @param requestCallback
     * @param type
     */
    public static void feedback(Context context, int requestCode, RequestCallback requestCallback, String content, String[] imgList, int type) {
        // The stored uid is signed and sent; no "0" fallback is applied.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        JSONArray jsonArray;
        // Starts as "", so a null imgList sends an empty imgs field.
        String imgs = "";
        // Each path goes into a JSONArray, which is then serialized. For example, a.jpg and b.jpg
        // become ["a.jpg","b.jpg"], and an empty array becomes [].
        if (imgList != null) {
            jsonArray = new JSONArray();
            for (int i = 0; i < imgList.length; i++) {
                jsonArray.put(imgList[i]);
            }
            imgs = jsonArray.toString();
        }
        // The sign covers uid, content and type only; imgs is not signed.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("content=" + content + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("content", content);
        formBuilder.add("imgs", imgs);
        formBuilder.add("type", type + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.FEEDBACK, formBody, requestCallback);
    }

    /**
     * 获取红包钻石使用记录
     * @param requestCode
     * @param requestCallback
     * @param page
     */
    public static void getRPRecords(Context context, int requestCode, RequestCallback requestCallback, int page, String type, String type2) {
        // Sign order is uid, page, type, type2, with type and type2 as caller Strings. Example:
        // uid=7&page=1&type=a&type2=b& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page + "&");
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("type2=" + type2);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("type", type + "");
        formBuilder.add("type2", type2);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        // Shares the accountLog address with accountLog, which fixes type2 to "exchange".
        HttpUitl.postHttp(context, requestCode, UrlModel.accountLog, formBody, requestCallback);
    }

    /**
     * 举报动态
     * @param did 动态ID
     * @param type 举报种类
     */
    public static void report(Context context, int requestCode, RequestCallback requestCallback, int did, int type) {
        // Signs uid, did and type: uid=7&did=15&type=3& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("did=" + did + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("did", did + "");
        formBuilder.add("type", type + "");
        // remark is always sent as an empty string and is outside the sign.
        formBuilder.add("remark", "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.REPORT, formBody, requestCallback);
    }

    /**
     * 获取推荐音乐
     * @param requestCode
     * @param requestCallback
     */
    public static void recommendMusic(Context context, int requestCode, RequestCallback requestCallback) {
        // Empty unsigned form posted to RECOMMENDMUSIC.
        FormBody formBody = new FormBody.Builder()
                .build();
        HttpUitl.postHttp(context, requestCode, UrlModel.RECOMMENDMUSIC, formBody, requestCallback);
    }

    /**
     * 搜索音乐
     * @param requestCode
     * @param requestCallback
     * @param keyword
     */
    public static void searchMusic(Context context, int requestCode, RequestCallback requestCallback, String keyword) {
        // The sign is computed before the length check, so it is built even when keyword is empty.
        // keyword must be non-null, because length() is called on it below.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("keyword=" + keyword);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        // A non-empty keyword sends keyword and sign. An empty keyword sends an empty form with no
        // sign to the same address.
        if (keyword.length() > 0) {
            formBuilder.add("keyword", keyword);
            formBuilder.add("sign", sign);
            FormBody formBody = formBuilder.build();
            HttpUitl.postHttp(context, requestCode, UrlModel.SEARCHMUSIC, formBody, requestCallback);
        } else {
            FormBody formBody = formBuilder.build();
            HttpUitl.postHttp(context, requestCode, UrlModel.SEARCHMUSIC, formBody, requestCallback);
        }
    }

    /**
     * 首页列表
     * @param requestCode
     * @param requestCallback
     * @param page
     */
    public static void newIndex(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // An empty or missing stored uid becomes "0" before anything else uses it.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        // Here the sign uses the uid after the "0" fallback, so an anonymous call signs
        // uid=0&page=1& then the secret. String.valueOf(page) gives the same text as page + "".
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + String.valueOf(page));
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", String.valueOf(page));
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.NEWINDEX, formBody, requestCallback);
    }

    /**
     * 获取红包活动配置
     */
    public static void newIndexHongBao(Context context, int requestCode, RequestCallback requestCallback) {
        // Same "0" fallback as newIndex; the fallback value is what gets signed.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GETREDENVELOPECONFIG, formBody, requestCallback);
    }

    /**
     * 获取红包
     * @param round
     */
    public static void getRedEnvelope(Context context, int requestCode, String round, RequestCallback requestCallback) {
        // The uid falls back to "0", and round is a caller String signed after it: uid=0&round=3&
        // then the secret when nothing is stored.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        if (TextUtils.isEmpty(uid)) {
            uid = "0";
        }
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("round=" + round);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("round", round);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GETREDENVELOPE, formBody, requestCallback);
    }

    /**
     * 问答机器人
     * @param question
     */
    public static void autoAnswer(Context context, int requestCode, RequestCallback requestCallback, String question) {
        // question is signed after uid. In the form it goes first, then sign, then uid, which does
        // not affect the digest.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("question=" + question);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("question", question + "");
        formBuilder.add("sign", sign);
        formBuilder.add("uid", uid);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.AUTOANSWER, formBody, requestCallback);
    }

    /**
     * 标签获取
     */
    public static void customerTag(Context context, int requestCode, RequestCallback requestCallback) {
        // No fields come before the secret, so the source is "&" followed by the secret alone.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        // Because nothing varies, this sign is identical on every call.
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.CUSTOMERTAG, formBody, requestCallback);
    }

    /**
     * 我收藏的列表
     * @param requestCode
     * @param page
     * @param requestCallback
     */
    public static void favorites(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // Page-based overload: signs uid then page and posts to FAVORITES. The String overload
        // above handles a single item instead.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.FAVORITES, formBody, requestCallback);
    }

    /**
     * 我拉黑的名单
     * @param requestCode
     * @param page
     * @param requestCallback
     */
    public static void blackList(Context context, int requestCode, RequestCallback requestCallback, int page) {
        // Signs uid then page and posts to BLACKLIST.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.BLACKLIST, formBody, requestCallback);
    }

    /**
     * 领取红包
     * @param requestCode
     * @param requestCallback
     */
    public static void getRedPacket(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to GETREDPACKET.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GETREDPACKET, formBody, requestCallback);
    }

    /**
     * 签到
     * @param requestCode
     * @param requestCallback
     */
    public static void goSignIn(Context context, int requestCode, RequestCallback requestCallback) {
        // Posts to UrlModel.signin, the same address and body as the signin method further down.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.signin, formBody, requestCallback);
    }

    /**
     * 获取任务清单
     * @param requestCode
     * @param requestCallback
     */
    public static void getTastData(Context context, int requestCode, RequestStringCallback requestCallback) {
        // uid-only sign; the reply arrives through postStringHttp as a RequestStringCallback.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postStringHttp(context, requestCode, UrlModel.GETTASKCENTER, formBody, requestCallback);
    }

    /**
     * 分享
     * @param requestCode
     * @param requestCallback
     * @param type
     */
    public static void getShareUrl(Context context, int requestCode, RequestCallback requestCallback, String type) {
        // type is a String and is signed after uid: uid=7&type=wx& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("type=" + type);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("type", type);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.SHAREDURL, formBody, requestCallback);
    }

    /**
     * 赚钱页面
     * @param requestCode
     * @param requestCallback
     */
    public static void getEarnCash(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to EARNCASH.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.EARNCASH, formBody, requestCallback);
    }

    /**
     * 解除拉黑
     * @param requestCode
     * @param requestCallback
     */
    public static void delBlackID(Context context, int requestCode, RequestCallback requestCallback, int blackId) {
        // blackId is an int here but a String in add_blackid. In both, only black_id is signed and
        // uid is sent unsigned.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("black_id=" + blackId);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("black_id", blackId + "");
        formBuilder.add("sign", sign);
        formBuilder.add("uid", uid);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.DELBLACKID, formBody, requestCallback);
    }

    /**
     * 获取地址
     * @param requestCode
     * @param requestCallback
     */
    public static void address(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone to fetch the saved delivery address from ADDRESS.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.ADDRESS, formBody, requestCallback);
    }

    /**
     * 编辑地址
     * @param requestCode
     * @param requestCallback
     * @param receive_name
     * @param receive_mobile
     * @param receive_add
     */
    public static void editAddress(Context context, int requestCode, RequestCallback requestCallback, String receive_name, String receive_mobile, String receive_add) {
        // Sign order is uid, receive_name, receive_mobile, receive_add, all Strings used
        // unchanged.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("receive_name=" + receive_name + "&");
        signSourceBuilder.append("receive_mobile=" + receive_mobile + "&");
        signSourceBuilder.append("receive_add=" + receive_add);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("receive_name", receive_name);
        formBuilder.add("receive_mobile", receive_mobile);
        formBuilder.add("receive_add", receive_add);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.EDITADDRESS, formBody, requestCallback);
    }

    /**
     * 获取申请的类型
     * @param requestCode
     * @param requestCallback
     */
    public static void userReview(Context context, int requestCode, RequestCallback requestCallback) {
        // uid-only sign posted to USERREVIEW.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.USERREVIEW, formBody, requestCallback);
    }

    /**
     * 提交身份认证
     * @param requestCode
     * @param requestCallback
     * @param truename
     * @param id_card
     * @param mobile
     * @param id_pic
     */
    public static void doIDReview(Context context, int requestCode, RequestCallback requestCallback, String truename, String id_card, String mobile, String id_pic) {
        // Sign order is uid, truename, id_card, id_pic, mobile. The form adds mobile before
        // id_pic; only the sign order affects the digest.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("truename=" + truename + "&");
        signSourceBuilder.append("id_card=" + id_card + "&");
        signSourceBuilder.append("id_pic=" + id_pic + "&");
        signSourceBuilder.append("mobile=" + mobile);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("truename", truename);
        formBuilder.add("id_card", id_card);
        formBuilder.add("mobile", mobile);
        formBuilder.add("id_pic", id_pic);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.DOIDREVIEW, formBody, requestCallback);
    }

    /**
     * 获取申请的商品
     * @param requestCode
     * @param requestCallback
     */
    public static void doGoodsReview(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to DOGOODSREVIEW.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.DOGOODSREVIEW, formBody, requestCallback);
    }

    /**
     * 钱包
     * @param requestCode
     * @param requestCallback
     */
    public static void wallet(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to WALLET.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.WALLET, formBody, requestCallback);
    }

    /**
     * 获取商品分类
     * @param requestCode
     * @param requestCallback
     */
    public static void goodType(Context context, int requestCode, RequestCallback requestCallback) {
        // The only GET in this class: no form and no sign, just the URL and callback.
        HttpUitl.getHttp(context, requestCode, UrlModel.GOODS_CONF, requestCallback);
    }

    /**
     * 获取商品列表
     * @param requestCode
     * @param requestCallback
     */
    public static void goodList(Context context, int requestCode, int type, int page, RequestCallback requestCallback) {
        // Signs type then page: type=1&page=2& then the secret. The numeric type is also sent
        // under the key type, unlike findVideos.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("type=" + type + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("type", type + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.GOODS_LIST, formBody, requestCallback);
    }

    /**
     * 获取商品详情
     * @param requestCode
     * @param requestCallback
     */
    public static void goodInfo(Context context, int requestCode, int id, RequestStringCallback requestCallback) {
        // Only id is signed; the reply comes back through postStringHttp and
        // RequestStringCallback.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("id=" + id);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("id", id + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postStringHttp(context, requestCode, UrlModel.GOODS_INFO, formBody, requestCallback);
    }

    /**
     * 下单操作
     * @param requestCode
     * @param requestCallback
     * @param remark
     * @param goodsId
     * @param number 购买数量
     */
    public static void payOrder(Context context, int requestCode, int goodsId, int number, String remark, RequestCallback requestCallback) {
        // Sign order is uid, goods_id, number, remark. Goods 5, number 2, remark gift and uid 7
        // give uid=7&goods_id=5&number=2&remark=gift& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("goods_id=" + goodsId + "&");
        signSourceBuilder.append("number=" + number + "&");
        signSourceBuilder.append("remark=" + remark);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("goods_id", goodsId + "");
        formBuilder.add("number", number + "");
        formBuilder.add("remark", remark);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.PAY_ORDER, formBody, requestCallback);
    }

    /**
     * 赚钱钻记录
     * @param requestCode
     * @param requestCallback
     */
    public static void makeMoneyLog(Context context, int requestCode, int page, RequestCallback requestCallback) {
        // Signs uid then page and posts to UrlModel.makeMoneyLog.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.makeMoneyLog, formBody, requestCallback);
    }

    /**
     * 收益提现记录
     * @param requestCode
     * @param requestCallback
     */
    public static void getlistsy(Context context, int requestCode, int page, RequestCallback requestCallback) {
        // Signs uid then page and posts to UrlModel.getlistsy.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("page", page + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.getlistsy, formBody, requestCallback);
    }

    /**
     * 用户留痕
     * @param requestCode
     * @param requestCallback
     * @param to_uid
     */
    public static void addAccessLog(Context context, int requestCode, RequestCallback requestCallback, String to_uid) {
        // Signs uid then to_uid, recording the stored user's visit to to_uid.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("to_uid=" + to_uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid);
        formBuilder.add("to_uid", to_uid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.addAccessLog, formBody, requestCallback);
    }

    /**
     * 查看浏览记录
     * @param requestCode
     * @param requestCallback
     * @param page
     */
    public static void getAccessLog(Context context, int requestCode, RequestCallback requestCallback, int page, int pageSize) {
        // Signs uid, page and pageSize in that order: uid=7&page=1&pageSize=20& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid + "&");
        signSourceBuilder.append("page=" + page + "&");
        signSourceBuilder.append("pageSize=" + pageSize);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("page", page + "");
        formBuilder.add("pageSize", pageSize + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.getAccessLog, formBody, requestCallback);
    }

    /**
     * 获取浏览数
     * @param requestCode
     * @param requestCallback
     */
    public static void getAccessNum(Context context, int requestCode, RequestCallback requestCallback) {
        // uid-only sign posted to UrlModel.getAccessNum.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.getAccessNum, formBody, requestCallback);
    }

    /**
     * 视频下载
     * @param requestCode
     * @param requestCallback
     */
    public static void videoDownload(Context context, int requestCode, RequestCallback requestCallback, String url, String mcid) {
        // No uid is read or sent. url and mcid are signed as raw text, while FormBody URL-encodes
        // url in the form.
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("url=" + url + "&");
        signSourceBuilder.append("mcid=" + mcid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("url", url);
        formBuilder.add("mcid", mcid);
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.videoDownload, formBody, requestCallback);
    }

    /**
     * 获取福利数据
     * @param requestCode
     * @param requestCallback
     */
    public static void getWelfareData(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to UrlModel.getWelfareData.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.getWelfareData, formBody, requestCallback);
    }

    /**
     * 获取签到配置
     * @param requestCode
     * @param requestCallback
     */
    public static void getSignConfig(Context context, int requestCode, RequestCallback requestCallback) {
        // uid-only sign posted to UrlModel.getSigninConfig, a different address from signin.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.getSigninConfig, formBody, requestCallback);
    }

    /**
     * 签到
     * @param requestCode
     * @param requestCallback
     */
    public static void signin(Context context, int requestCode, RequestCallback requestCallback) {
        // Builds the same body as goSignIn and posts to the same UrlModel.signin address.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.signin, formBody, requestCallback);
    }

    /**
     * 完成看完视频的任务
     * @param requestCode
     * @param requestCallback
     */
    public static void lookCallback(Context context, int requestCode, RequestCallback requestCallback, int did) {
        // Signs did then uid: did=15&uid=7& then the secret.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("did=" + did + "&");
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("did", did + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.lookCallback, formBody, requestCallback);
    }


    /**
     * 完成分享任务
     * @param requestCode
     * @param requestCallback
     */
    public static void shareCallback(Context context, int requestCode, RequestCallback requestCallback) {
        // Signs the stored uid alone and posts to UrlModel.shareCallback.
        String uid = SharedPreferencesManager.readStringFormPreferences("uId");
        UIStringBuilder signSourceBuilder = new UIStringBuilder();
        signSourceBuilder.append("uid=" + uid);
        signSourceBuilder.append("&" + SIGNSCERT);
        String sign = "";
        try {
            sign = EncryptionUtils.getMD5(signSourceBuilder.toString()).toLowerCase();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        FormBody.Builder formBuilder = new FormBody.Builder();
        formBuilder.add("uid", uid + "");
        formBuilder.add("sign", sign);
        FormBody formBody = formBuilder.build();
        HttpUitl.postHttp(context, requestCode, UrlModel.shareCallback, formBody, requestCallback);
    }

}
