/*
 * Robolectric tests that drive LoginActivity through its fragments by typing into fields and
 * tapping buttons. Each outcome is checked through toasts, the user stored in SPUtil, the
 * broadcasts the application sent and whether the activity is finishing. Each test starts from
 * TestSupport.setUp and a freshly built activity. Tests that log out midway with
 * PersonalTests.login(null) build a new LoginActivity before going on. SMS codes are never
 * guessed: smsCode taps the send button and reads the code SMSSDK last recorded for the phone, and
 * each wrong code is derived from that real code so the two always differ.
 */
package com.belvaren.bjchangping.module.personal.acticity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belvaren.bjchangping.R;
import com.belvaren.bjchangping.TestBackend;
import com.belvaren.bjchangping.TestSupport;
import com.belvaren.bjchangping.module.personal.MyFragment;
import com.belvaren.bjchangping.module.personal.PersonalTests;
import com.belvaren.bjchangping.module.personal.fragment.FindbackpwFragment;
import com.belvaren.bjchangping.module.personal.fragment.LoginFragment;
import com.belvaren.bjchangping.module.personal.fragment.RegisterFragment;
import com.belvaren.bjchangping.utils.SPUtil;

import cn.smssdk.SMSSDK;


import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with account and password or an SMS code, register, recover a password; reach the unified login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Replaced by a newly built activity whenever a test logs out midway, so the helpers always
     * act on the current screen.
     */
    private LoginActivity login;

    @Before
    public void setUp() {
        TestSupport.setUp();
        // setup() runs the activity through create, start and resume, so its fragments and views
        // exist before any test types into them.
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Types into the login fragment's account and password fields and taps its button; the result
     * comes later, so callers check toasts or call assertLoggedIn afterwards.
     */
    private void passwordLogin(String mobile, String password) {
        PersonalTests.type(login, R.id.account_et_login_fragment, mobile);
        PersonalTests.type(login, R.id.pw_et_login_fragment, password);
        PersonalTests.tap(login, R.id.btn_login_fragment);
    }

    private void assertLoggedIn(String uid) {
        // A finishing screen is the sign that login completed; only then are the stored user and
        // the sent broadcasts checked.
        TestSupport.idleUntil(() -> login.isFinishing());
        assertEquals(uid, SPUtil.getInstance().getUser().getUid());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // A login that stores the user but sends no broadcast with MyFragment.ACTION_USER fails
        // here.
        assertTrue(sent.stream().anyMatch(i -> MyFragment.ACTION_USER.equals(i.getAction())));
    }

    /** Asks for an SMS code for the phone (the button with the given id) and reads the code the phone got. */
    private String smsCode(int button, String phone) {
        PersonalTests.tap(login, button);
        // The code is only present once the send request has been handled, so the helper waits for
        // it and then reads it again with the same "86" prefix.
        TestSupport.idleUntil(() -> SMSSDK.getLastCode("86", phone) != null);
        return SMSSDK.getLastCode("86", phone);
    }

    @Test
    public void theUnifiedLoginsCodeLogsInOnceAndAFailedLoginIsReported() throws Exception {
        PersonalTests.unifiedLogin(login, "9004");
        assertLoggedIn("9004");
        TestSupport.settle(login);
        // After the screen settles, no failure toast may have appeared, so a successful unified
        // login must not also report an error.
        assertFalse(ShadowToast.showedToast("登录失败"));

        // Starts the failure half with no stored user and a new screen, since the first screen is
        // already finishing.
        PersonalTests.login(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // From here the code-login request fails, so the same unified login must end with the
        // failure toast.
        TestBackend.fail("User/codeLogin");
        PersonalTests.unifiedLogin(login, "9004");
        TestSupport.idleUntil(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast()));
        // On failure the waiting dialog must be dismissed, and the screen stays open with no user
        // stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertNull(SPUtil.getInstance().getUser());
    }

    @Test
    public void accountAndPasswordAreCheckedAgainstTheStoredOnes() {
        Map<String, Object> user = PersonalTests.user("9001");
        // A wrong password for a seeded phone must be refused with a toast, storing no user and
        // keeping the screen open.
        passwordLogin((String) user.get("mobile"), "wrong-password");
        TestSupport.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(SPUtil.getInstance().getUser());
        assertFalse(login.isFinishing());

        passwordLogin((String) user.get("mobile"), (String) user.get("password"));
        assertLoggedIn("9001");
        // The stored nickname comes from the seeded backend row, not from anything typed.
        assertEquals(user.get("nickname"), SPUtil.getInstance().getUser().getNickname());
    }

    @Test
    public void theCloseButtonUncoversTheUnifiedLoginPageWhoseBackClosesTheScreen() {
        // Closing the account login does not finish the screen: it hides ll_login and shows the
        // webview page, whose back text is what finally closes it.
        PersonalTests.tap(login, R.id.iv_closed);
        assertFalse(login.isFinishing());
        assertFalse(login.findViewById(R.id.ll_login).isShown());
        assertTrue(login.findViewById(R.id.webview).isShown());
        TestSupport.clickText(login, "返回");
        assertTrue(login.isFinishing());
    }

    @Test
    public void fastLoginWithAnSmsCode() {
        TestSupport.clickText(login, "短信登录");
        // Switching to SMS login changes the other link's text, which shows that the fast login
        // fragment is in front.
        assertTrue(TestSupport.texts(login).contains("账号登录"));
        String phone = (String) PersonalTests.user("9002").get("mobile");
        PersonalTests.type(login, R.id.account_et_fastlogin_fragment, phone);
        String code = smsCode(R.id.code_fasrlogin_fragment, phone);
        TestSupport.idleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));

        // A code that is sure to be wrong: if the real code is "0000" the test types "0001",
        // otherwise it types "0000".
        PersonalTests.type(login, R.id.code_et_fastlogin_fragment, code.equals("0000") ? "0001" : "0000");
        PersonalTests.tap(login, R.id.btn_fastlogin_fragment);
        TestSupport.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must not store a user.
        assertNull(SPUtil.getInstance().getUser());

        PersonalTests.type(login, R.id.code_et_fastlogin_fragment, code);
        PersonalTests.tap(login, R.id.btn_fastlogin_fragment);
        assertLoggedIn("9002");
    }

    @Test
    public void registerWithPhoneAndSmsCodeThenLogIn() {
        TestSupport.clickText(login, "注册");
        // The register fragment is added asynchronously, so the test waits until it is present and
        // visible before typing.
        TestSupport.idleUntil(() -> login.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof RegisterFragment && f.isVisible()));
        String phone = "13900000000";
        PersonalTests.type(login, R.id.account_et_register_fragment, phone);
        String code = smsCode(R.id.code_tv_registre_fragment, phone);
        PersonalTests.type(login, R.id.code_et_register_fragment, code);
        // A three-character password, which must be refused.
        PersonalTests.type(login, R.id.pw_et_register_fragment, "123");
        PersonalTests.tap(login, R.id.btn_register_fragment);
        // The toast is read without waiting, so the length rule must be applied on the tap itself,
        // before any request.
        assertEquals("密码太短", ShadowToast.getTextOfLatestToast());

        PersonalTests.type(login, R.id.pw_et_register_fragment, "abc12345");
        PersonalTests.tap(login, R.id.btn_register_fragment);
        TestSupport.idleUntil(() -> login.isFinishing());
        // The new backend row is looked up by mobile. Its password is stored as typed, and its uid
        // becomes the stored user's uid.
        Map<String, Object> stored = PersonalTests.user("mobile", phone);
        assertEquals("abc12345", stored.get("password"));
        assertEquals(stored.get("uid"), SPUtil.getInstance().getUser().getUid());

        // Logs out and rebuilds the screen to prove that the new account also works with a
        // password login.
        PersonalTests.login(null);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        passwordLogin(phone, "abc12345");
        assertLoggedIn((String) stored.get("uid"));
    }

    @Test
    public void recoverThePasswordWithAnSmsCode() {
        Map<String, Object> user = PersonalTests.user("9003");
        // Taken before the reset, because user is the backend's own row and changes in place.
        String old = (String) user.get("password");
        TestSupport.clickText(login, "忘记密码?");
        TestSupport.idleUntil(() -> TestSupport.texts(login).contains("找回密码"));
        String phone = (String) user.get("mobile");
        PersonalTests.type(login, R.id.account_et_findbackpw_fragment, phone);
        String code = smsCode(R.id.code_tv_findbackpw_fragment, phone);
        PersonalTests.type(login, R.id.code_et_findbackpw_fragment, code);
        PersonalTests.type(login, R.id.pw_et_findbackpw_fragment, "new654321");
        PersonalTests.tap(login, R.id.btn_findbackpw_fragment);
        // The reset is checked on that live row, which must now hold the new password.
        TestSupport.idleUntil(() -> "new654321".equals(user.get("password")));
        TestSupport.idleUntil(() -> "密码已重置，请登录".equals(ShadowToast.getTextOfLatestToast()));

        // back on the login page: the old password no longer works, the new one does
        TestSupport.idleUntil(() -> login.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof FindbackpwFragment));
        assertTrue(login.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof LoginFragment && f.isVisible()));
        // For the same phone, the old password must now be refused and the new one accepted.
        passwordLogin(phone, old);
        TestSupport.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        passwordLogin(phone, "new654321");
        assertLoggedIn("9003");
    }

    @Test
    public void aShortNumberAWrongCodeAndATakenNumberAreRefused() {
        TestSupport.clickText(login, "短信登录");
        // A seven-digit number is refused before any code is sent, and the toast is read
        // immediately.
        PersonalTests.type(login, R.id.account_et_fastlogin_fragment, "1380000");
        PersonalTests.tap(login, R.id.code_fasrlogin_fragment);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        // Number of user rows before registering a taken number; it must be unchanged at the end.
        int users = PersonalTests.rows("user", "users").size();
        String taken = (String) PersonalTests.user("9001").get("mobile");
        TestSupport.clickText(login, "注册");
        TestSupport.idleUntil(() -> TestSupport.texts(login).contains("注册即表示同意《用户协议》"));
        PersonalTests.type(login, R.id.account_et_register_fragment, taken);
        String code = smsCode(R.id.code_tv_registre_fragment, taken);
        // Same wrong-code rule as in the fast login: "0001" if the real code is "0000", otherwise
        // "0000".
        PersonalTests.type(login, R.id.code_et_register_fragment, code.equals("0000") ? "0001" : "0000");
        PersonalTests.type(login, R.id.pw_et_register_fragment, "abc12345");
        PersonalTests.tap(login, R.id.btn_register_fragment);
        TestSupport.idleUntil(() -> "验证失败".equals(ShadowToast.getTextOfLatestToast()));
        // All three fields are typed again with the correct code, so the only reason left to
        // refuse is that the number is already taken.
        PersonalTests.type(login, R.id.account_et_register_fragment, taken);
        PersonalTests.type(login, R.id.code_et_register_fragment, code);
        PersonalTests.type(login, R.id.pw_et_register_fragment, "abc12345");
        PersonalTests.tap(login, R.id.btn_register_fragment);
        TestSupport.idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertEquals(users, PersonalTests.rows("user", "users").size());
        // The seeded user's password stays "123456", so the refused registration overwrote
        // nothing.
        assertEquals("123456", PersonalTests.user("9001").get("password"));
        assertNull(SPUtil.getInstance().getUser());
    }
}
