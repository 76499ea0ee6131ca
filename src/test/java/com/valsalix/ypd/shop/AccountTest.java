package com.valsalix.ypd.shop;

import static com.valsalix.ypd.Ui.waitUntil;
import static com.valsalix.ypd.shop.Session.click;
import static com.valsalix.ypd.shop.Session.nextOf;
import static com.valsalix.ypd.shop.Session.started;
import static com.valsalix.ypd.shop.Session.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valsalix.ypd.MainActivityHome;
import com.valsalix.ypd.R;
import com.valsalix.ypd.Ui;
import com.valsalix.ypd.activity.LoginAndRegisterActivity;
import com.valsalix.ypd.activity.RegisterActivity;
import com.valsalix.ypd.activity.Register;
import com.valsalix.ypd.activity.RegisterOne;
import com.valsalix.ypd.activity.RegisterTwo;
import com.valsalix.ypd.activity.Registerstart;
import com.valsalix.ypd.activity.ShopcancellationActivity;
import com.valsalix.ypd.activity.ShopInfoActivity;
import com.valsalix.ypd.utils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.Store;

/** Registering, resetting a forgotten password (an unregistered phone is offered the registration), cancelling the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /** Types the captcha shown for the phone, asks for the SMS code and types it in. */
    static void smsCode(Activity a, String phone) {
        Ui.type(a.getWindow().getDecorView(), R.id.edityzm, Session.code("captchas", phone));
        Ui.clickText(a.getWindow().getDecorView(), "获取验证码");
        toast("验证码已发送");
        Ui.type(a.getWindow().getDecorView(), R.id.et_register_checkCode, Session.code("sms", phone));
    }

    static LoginAndRegisterActivity login(String phone, String pwd) {
        LoginAndRegisterActivity login = Ui.open(LoginAndRegisterActivity.class, null);
        View root = login.getWindow().getDecorView();
        Ui.type(root, R.id.et_login_phone, phone);
        Ui.type(root, R.id.et_login_password, pwd);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void registerANewMerchantWhoCanThenLogIn() {
        String phone = "13911112222";
        LoginAndRegisterActivity entry = Ui.open(LoginAndRegisterActivity.class, null);
        click(entry, R.id.tv_login_register);
        Activity one = nextOf(entry, RegisterOne.class);
        Ui.type(one.getWindow().getDecorView(), R.id.new_register_phoneNumber, "1391111");
        click(one, R.id.btn_send_tel_lay);
        toast("手机号码长度不正确");
        Ui.type(one.getWindow().getDecorView(), R.id.new_register_phoneNumber, phone);
        click(one, R.id.btn_send_tel_lay);

        Activity reg = nextOf(one, RegisterActivity.class);
        smsCode(reg, phone);
        Ui.type(reg.getWindow().getDecorView(), R.id.et_register_pwd, "abc123");
        click(reg, R.id.btn_login);
        Intent shopInfo = started(reg, ShopInfoActivity.class);
        Map<String, Object> m = Store.find(Store.list("merchants"), "mobile", phone);
        assertEquals(Store.md5("abc123"), m.get("passwd"));
        assertEquals(Store.md5("abc123"), shopInfo.getStringExtra("pwd"));
        assertEquals("1", m.get("step"));

        LoginAndRegisterActivity login = login(phone, "abc123");
        started(login, MainActivityHome.class);
        assertEquals(m.get("id"), SpUtil.get("user_id", ""));
    }

    @Test
    public void resetAForgottenPasswordThenLogInWithIt() {
        String phone = "13800000000";
        LoginAndRegisterActivity entry = Ui.open(LoginAndRegisterActivity.class, null);
        click(entry, R.id.tv_login_forget);
        Activity one = nextOf(entry, RegisterOne.class);
        Ui.type(one.getWindow().getDecorView(), R.id.new_register_phoneNumber, "13922220000");
        click(one, R.id.btn_send_tel_lay);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        Ui.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "注册");
        started(one, RegisterActivity.class);
        Ui.type(one.getWindow().getDecorView(), R.id.new_register_phoneNumber, phone);
        click(one, R.id.btn_send_tel_lay);

        Activity start = nextOf(one, Registerstart.class);
        smsCode(start, phone);
        click(start, R.id.btn_login);
        Activity reset = nextOf(start, Register.class);
        View root = reset.getWindow().getDecorView();
        Ui.type(root, "请输入新密码", "new456");
        Ui.type(root, "请再次输入新密码", "new455");
        click(reset, R.id.btn_register);
        toast("密码输入不一致");
        Ui.type(root, "请再次输入新密码", "new456");
        click(reset, R.id.btn_register);
        toast("修改密码成功");
        assertEquals(Store.md5("new456"), Store.find(Store.list("merchants"), "mobile", phone).get("passwd"));

        View form = entry.getWindow().getDecorView();
        Ui.waitUntil(() -> phone.equals(((TextView) form.findViewById(R.id.et_login_phone)).getText().toString()));
        click(entry, R.id.btn_login);
        started(entry, MainActivityHome.class);
    }

    @Test
    public void cancelTheAccountAndItsLoginIsRefused() {
        String phone = "13800000000";
        Ui.signIn();
        RegisterTwo two = Ui.open(RegisterTwo.class, null);
        Ui.type(two.getWindow().getDecorView(), R.id.new_register_phoneNumber, phone);
        click(two, R.id.btn_send_tel_lay);
        Activity cancel = nextOf(two, ShopcancellationActivity.class);
        smsCode(cancel, phone);
        click(cancel, R.id.btn_login);
        toast("请输入身份证号");
        Ui.type(cancel.getWindow().getDecorView(), R.id.et_register_pwd, "130102199001011234");
        click(cancel, R.id.btn_login);
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        Ui.tap(warning.getButton(DialogInterface.BUTTON_POSITIVE));
        started(cancel, LoginAndRegisterActivity.class);
        waitUntil(() -> Store.find(Store.list("merchants"), "mobile", phone) == null);
        assertFalse(Ui.logged("130102199001011234"));

        login(phone, "123456");
        toast("账号或密码错误");
    }
}
