/*
 * Runs account features end to end through the app's own activities against StubServer.
 * Robolectric builds each activity the app asks to start, and MineTab helpers settle the looper,
 * touch views and check layout. The next helper consumes the application's queue of started
 * intents until it reaches the wanted screen and keeps that intent in started, so returnTo can
 * hand the screen's result back to its caller. Tests read SMS codes, QR states and recorded
 * requests from StubServer to check both what the screens show and what they sent.
 */
package com.tortemex.newvideo.business.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.elnonor.core.bean.User;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.elnonor.stub.server.StubServer;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.tortemex.newvideo.R;
import com.tortemex.newvideo.ScreenTexts;
import com.tortemex.newvideo.business.account.activity.AccountInputPhoneActivity;
import com.tortemex.newvideo.business.account.api.UserApi;
import com.tortemex.newvideo.business.account.activity.AccountVerificationCodeActivity;
import com.tortemex.newvideo.business.account.activity.AreaSelectActivity;
import com.tortemex.newvideo.business.account.activity.BindPhoneActivity;
import com.tortemex.newvideo.business.account.activity.EditNameActivityV2;
import com.tortemex.newvideo.business.account.activity.LoginActivity;
import com.tortemex.newvideo.business.account.activity.LogoffAgreementActivity;
import com.tortemex.newvideo.business.account.activity.LogoffTipsActivity;
import com.tortemex.newvideo.business.account.activity.ResetPasswordVerificationActivity;
import com.tortemex.newvideo.business.account.activity.ScanActivity;
import com.tortemex.newvideo.business.account.activity.SetPhonePwdActivity;
import com.tortemex.newvideo.business.user.UserInformationActivity;
import com.tortemex.newvideo.business.follow.AllSubscriptionActivity;
import com.tortemex.newvideo.business.h5.activity.WebViewActivity;
import com.tortemex.newvideo.business.media.activity.MediaDetailActivity;
import com.tortemex.newvideo.business.mine.MineTab;
import com.tortemex.newvideo.business.setting.activity.AboutActivity;
import com.tortemex.newvideo.imageselector.DevicePhotos;
import com.tortemex.newvideo.imageselector.MediaPickerActivity;
import com.tortemex.newvideo.imageselector.view.CropActivity;
import com.tortemex.newvideo.utils.IntentUtils;
import com.tortemex.newvideo.utils.PhoneUtils;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The account jobs through the app's own screens against the backend stand-in: log in by SMS code,
 * by password after a reset, third-party sign-in, area choice, register, profile edits, log-off,
 * QR login and the message center.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * The intent behind the screen next built last; returnTo delivers results as answers to it,
     * and tests reassign it when a result belongs to another intent.
     */
    private Intent started;
    /**
     * The main activity a test opened, kept so its mine tab can be checked after a flow finishes
     * on other screens.
     */
    private FragmentActivity main;

    /**
     * Runs the screen of this type that the app started last, keeping its intent for a result (a
     * finished screen with no main tab behind it also starts the main tab: passed over).
     */
    private <T extends Activity> T next(Class<T> type) throws InterruptedException {
        // Started intents are consumed in order, and any naming another class, such as the main
        // tab started behind a finished screen, are dropped until one names type.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (started != null && !type.getName().equals(started.getComponent().getClassName()));
        // Running off the end of the queue leaves started null and fails here, with the wanted
        // class name as the message.
        assertTrue(type.getName(), started != null);
        T activity = Robolectric.buildActivity(type, started).setup().get();
        // Settling after setup lets the screen's first requests and posted work finish before the
        // test reads it.
        MineTab.settle();
        return activity;
    }

    /** The login screen as the mine tab opens it for a signed-out user. */
    private LoginActivity openLogin() throws Exception {
        main = MineTab.show();
        // The entry is clicked directly here, whereas loginFromLauncher touches it at its place on
        // screen.
        main.findViewById(R.id.lyUnLogin).performClick();
        return next(LoginActivity.class);
    }

    /** The login screen as a signed-out user reaches it: the launcher, Me, the sign-in entry touched at its place. */
    private LoginActivity loginFromLauncher() throws Exception {
        main = MineTab.fromLauncher();
        MineTab.touch(main.findViewById(R.id.lyUnLogin));
        return next(LoginActivity.class);
    }

    /** On a picker sheet: its columns, Cancel and Confirm show apart; Confirm is touched at its place. */
    private static View confirmPick(FragmentActivity screen, String tag) throws Exception {
        MineTab.settle();
        // requireView throws if the sheet's fragment has no view yet, which is why settling comes
        // first.
        View sheet = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        MineTab.shownApart(sheet, R.id.tvCancel, R.id.tvConfirm, R.id.lyRecycleView);
        MineTab.touch(sheet.findViewById(R.id.tvConfirm));
        return sheet;
    }

    /** Hands the screen that started `started` the result the started screen set. */
    private void returnTo(Activity caller, Activity done) throws InterruptedException {
        // The result code and data the finished screen set go back to caller as the answer to
        // started, the way the system would deliver them.
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        MineTab.settle();
    }

    /** Taps a view, which must be enabled (performClick alone would pass over a disabled button). */
    private static void tap(Activity screen, int id) throws InterruptedException {
        // The view's resource name is the failure message, so a disabled control is named in the
        // report.
        assertTrue(screen.getResources().getResourceEntryName(id), screen.findViewById(id).isEnabled());
        screen.findViewById(id).performClick();
        MineTab.settle();
    }

    /**
     * setText notifies the field's text watchers as typing would, but sends no key events.
     */
    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The captcha page reports a solved captcha, as its script does through "android.print". */
    private static void passCaptcha(FragmentActivity screen) throws Exception {
        MineTab.settle();
        // The captcha shows as a dialog fragment under this tag once a code has been asked for.
        DialogFragment captcha = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment");
        // Robolectric's WebView shadow keeps each object added under a JavaScript name, so the one
        // registered as android can be called directly.
        Object js = shadowOf((WebView) captcha.requireView().findViewById(R.id.web)).getJavascriptInterface("android");
        // print is looked up by reflection with parameters int, String, String; setAccessible lets
        // it be called even if the method or its class is not public.
        Method print = js.getClass().getDeclaredMethod("print", int.class, String.class, String.class);
        print.setAccessible(true);
        // The call passes 0 with a ticket and a rand string, which the screen then treats as a
        // solved captcha.
        print.invoke(js, 0, "ticket", "rand");
        MineTab.settle();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with a custom layout carries its text in toast_text; a plain toast has no such
        // view, so its text comes from the shadow instead.
        View text = toast.getView() == null ? null : toast.getView().findViewById(R.id.toast_text);
        return text != null ? ((TextView) text).getText().toString() : ShadowToast.getTextOfLatestToast();
    }

    /** On the login screen: the phone typed, the terms agreed, a code asked for; the code sent. */
    private static String sendCode(LoginActivity login, String phone) throws Exception {
        type(login, R.id.et_phone, phone);
        tap(login, R.id.lyAgree);
        tap(login, R.id.bt_get_code);
        passCaptcha(login);
        // The code the server generated for this phone, so tests can type the right one without
        // reading any message.
        return StubServer.state().smsCode(phone);
    }

    private static String other(String code) {
        // Returns a code certain to differ from code: 2222 when code is 1111, otherwise 1111.
        return "1111".equals(code) ? "2222" : "1111";
    }

    private static void tapDialogButton(FragmentActivity screen, String tag, int id) throws InterruptedException {
        MineTab.settle();
        DialogFragment dialog = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag(tag);
        // The dialog's button is clicked directly rather than touched at its place.
        dialog.requireView().findViewById(id).performClick();
        MineTab.settle();
    }

    /** The camera is a device: the scanner's own decoder reads a QR image of text and its callback gets what it read. */
    private static void scanImage(ScanActivity scan, String text) throws Exception {
        // The matrix is 240 by 240 pixels; below, each set bit becomes opaque black and each clear
        // one opaque white.
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        int[] pixels = new int[240 * 240];
        for (int i = 0; i < pixels.length; i++) {
            // Pixels are laid out row by row: index i is column i % 240 of row i / 240, so index
            // 241 is column 1 of row 1.
            pixels[i] = qr.get(i % 240, i / 240) ? 0xFF000000 : 0xFFFFFFFF;
        }
        BarcodeView view = ((DecoratedBarcodeView) scan.findViewById(R.id.barcode_scanner)).getBarcodeView();
        // The decoder the scanner view itself creates reads the image, with an empty hint map.
        Result read = view.getDecoderFactory().createDecoder(new HashMap<>()).decode(new RGBLuminanceSource(240, 240, pixels));
        // The callback field is private, so reflection fetches it, and the decoded result is
        // handed over with no source image.
        Field callback = BarcodeView.class.getDeclaredField("callback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(view)).barcodeResult(new BarcodeResult(read, null));
    }

    /** The login screen turned while its captcha shows: the captcha, whose answer the turned screen would not get, closes. */
    @Test
    public void captchaTurnedWithTheLoginScreenCloses() throws Exception {
        // The login screen is built by hand rather than through next, so its controller stays
        // available for recreate.
        MineTab.show().findViewById(R.id.lyUnLogin).performClick();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        type(login.get(), R.id.et_phone, "67001236");
        tap(login.get(), R.id.lyAgree);
        tap(login.get(), R.id.bt_get_code);
        assertTrue(login.get().getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment") != null);
        // recreate runs a configuration change: the activity is destroyed and built again.
        login.recreate();
        MineTab.settle();
        // The rebuilt screen's fragment manager holds no captcha fragment.
        assertNull(login.get().getSupportFragmentManager().findFragmentByTag("CaptchaDialogFragment"));
    }

    @Test
    public void smsLoginRefusesAWrongCodeThenShowsTheUserInTheMineTab() throws Exception {
        LoginActivity login = openLogin();
        // sendCode returns the code the server holds for this number, so other(code) is certainly
        // wrong.
        String code = sendCode(login, "67001234");

        type(login, R.id.et_code, other(code));
        tap(login, R.id.bt_login);
        assertEquals("wrong verification code", toast());
        // A refused code leaves no session.
        assertFalse(User.isLogin());

        type(login, R.id.et_code, code);
        tap(login, R.id.bt_login);
        // The right code finishes the login screen, and the mine tab, still alive behind it,
        // switches to the signed-in layout showing the session's nickname.
        assertTrue(login.isFinishing());
        assertTrue(User.isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyLogin).getVisibility());
        assertEquals(User.getNickname(), text(main, R.id.tvNickName));
        // The server gives a newly created user a nickname starting with "viewer".
        assertTrue(User.getNickname().startsWith("viewer"));
    }

    @Test
    public void resetPasswordThenPasswordLoginRefusesTheOldOne() throws Exception {
        LoginActivity login = loginFromLauncher();
        type(login, R.id.et_phone, "91234567");
        tap(login, R.id.ly_switch_pw_login);
        // Forgot-password is reached from password mode, which the switch turns on.
        MineTab.touch(login.findViewById(R.id.tv_forget_pw));
        ResetPasswordVerificationActivity verify = next(ResetPasswordVerificationActivity.class);
        MineTab.shownApart(verify.getWindow().getDecorView(), R.id.back, R.id.title, R.id.tvArea, R.id.et_phone, R.id.et_code, R.id.bt_get_code, R.id.bt_next);
        // The phone number typed on the login screen is passed on to the reset screen.
        assertEquals("91234567", text(verify, R.id.et_phone));
        tap(verify, R.id.bt_get_code);
        passCaptcha(verify);
        // The reset screen's code for the same number is read back from StubServer.
        type(verify, R.id.et_code, StubServer.state().smsCode("91234567"));
        tap(verify, R.id.bt_next);
        SetPhonePwdActivity setPw = next(SetPhonePwdActivity.class);
        MineTab.shownApart(setPw.getWindow().getDecorView(), R.id.back, R.id.title, R.id.et_pw, R.id.et_pw_again, R.id.bt_confirm);
        assertEquals(setPw.getString(R.string.account_pw_setting), text(setPw, R.id.title));
        type(setPw, R.id.et_pw, "tide2026");
        type(setPw, R.id.et_pw_again, "tide2026");
        MineTab.touch(setPw.findViewById(R.id.bt_confirm));
        assertEquals("Password set", toast());

        // Back on the login screen, still in password mode: the old password is refused and the
        // new one signs in.
        tap(login, R.id.lyAgree);
        type(login, R.id.et_password, "harbour1");
        tap(login, R.id.bt_login);
        assertEquals("wrong password", toast());
        type(login, R.id.et_password, "tide2026");
        tap(login, R.id.bt_login);
        assertTrue(login.isFinishing());
        // The nickname belongs to an account the server already held for this phone, so the reset
        // changed an existing user's password.
        assertEquals("Ann", User.getNickname());
    }

    @Test
    public void areaChoiceSetsTheCountryCodeTheCodeIsSentWith() throws Exception {
        LoginActivity login = loginFromLauncher();
        // The picker shows the area in force and has a size a finger can reach.
        assertEquals("+852", text(login, R.id.tvArea));
        View area = login.findViewById(R.id.ly_area);
        assertTrue(area.isShown() && area.getWidth() > 0 && area.getHeight() > 0);
        MineTab.touch(login.findViewById(R.id.ly_area));
        AreaSelectActivity areas = next(AreaSelectActivity.class);
        // Back shows below the status bar and leaves the list, the area unchanged; the picker is opened again.
        assertTrue(MineTab.place(areas.findViewById(R.id.iv_back)).top >= areas.getStatusBarHeight());
        MineTab.touch(areas.findViewById(R.id.iv_back));
        assertTrue(areas.isFinishing());
        // Backing out hands the login screen the area list's result, which must leave the area
        // unchanged.
        returnTo(login, areas);
        assertEquals("+852", text(login, R.id.tvArea));
        MineTab.touch(login.findViewById(R.id.ly_area));
        areas = next(AreaSelectActivity.class);
        // The list, below back now, is dragged up by half its height so that the row shows whole.
        Rect list = MineTab.place(areas.findViewById(R.id.ry_area));
        // The swipe starts 5 px above the list's bottom and moves up by half the list's height,
        // scrolling later rows into view.
        MineTab.swipe(areas.getWindow().getDecorView(), list.centerX(), list.bottom - 5, 0, -list.height() / 2f);
        // A row that is not the chosen one (its check mark gone): name and code lie apart.
        View row = MineTab.row(areas.getWindow().getDecorView(), "（+1）");
        MineTab.shownApart(row, R.id.tv_area_name, R.id.tv_area_code);
        // Touching the row picks that area and closes the list with it as the result.
        MineTab.touch(row);
        returnTo(login, areas);
        // The chosen row's code replaces the area shown.
        assertEquals("+1", text(login, R.id.tvArea));
        type(login, R.id.et_phone, "2025550123");
        tap(login, R.id.bt_get_code);
        passCaptcha(login);
        // The code request recorded by StubServer carries region 1, the chosen area's code without
        // its plus sign.
        assertTrue(StubServer.last("POST", "/validation/create").body.contains("\"region\":\"1\""));
    }

    @Test
    public void thirdPartySignInCancelledOrFailedAndAnUnboundWeChatBindsAPhone() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The package manager now reports this package as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        LoginActivity login = openLogin();
        tap(login, R.id.lyAgree);
        ViewGroup third = login.findViewById(R.id.ly_third_login);
        // With no account data set for the platform, the first third-party entry reports a
        // cancelled authorisation.
        third.getChildAt(0).performClick();
        MineTab.settle();
        assertEquals("Authorization cancelled", toast());
        // The last entry starts another activity, and a cancelled result from it is reported as a
        // failure.
        third.getChildAt(third.getChildCount() - 1).performClick();
        started = shadowOf(login).getNextStartedActivity();
        shadowOf(login).receiveResult(started, Activity.RESULT_CANCELED, null);
        MineTab.settle();
        assertEquals("Authorization failed", toast());

        Map<String, String> account = new HashMap<>();
        account.put("uid", "wx-42");
        account.put("access_token", "wx-token");
        // The account data set here is what the WEIXIN sign-in returns next; the finally block
        // clears it so later tests get none.
        UMShareAPI.setTestPlatformInfo(SHARE_MEDIA.WEIXIN, account);
        try {
            third.getChildAt(0).performClick();
            MineTab.settle();
            // An account the server does not know yet has to bind a phone first.
            BindPhoneActivity bind = next(BindPhoneActivity.class);
            type(bind, R.id.et_phone, "67005555");
            tap(bind, R.id.bt_get_code);
            passCaptcha(bind);
            type(bind, R.id.et_code, StubServer.state().smsCode("67005555"));
            tap(bind, R.id.bt_next);
            assertTrue(bind.isFinishing());
            // Binding finishes the bind screen but does not sign the user in.
            assertFalse(User.isLogin());

            // Signing in again with the now-bound account finishes the login screen with a
            // session.
            third.getChildAt(0).performClick();
            MineTab.settle();
            assertTrue(login.isFinishing());
            assertTrue(User.isLogin());
        } finally {
            UMShareAPI.setTestPlatformInfo(SHARE_MEDIA.WEIXIN, null);
        }
    }

    @Test
    public void registerSendsACodeAndChecksWhatIsTyped() throws Exception {
        // The register screen is opened through its ARouter path.
        ARouter.getInstance().build("/elnonor/register").navigation(RuntimeEnvironment.getApplication());
        AccountInputPhoneActivity input = next(AccountInputPhoneActivity.class);
        type(input, R.id.et_phone, "67006666");
        tap(input, R.id.bt_send);
        passCaptcha(input);
        AccountVerificationCodeActivity check = next(AccountVerificationCodeActivity.class);
        String code = StubServer.state().smsCode("67006666");
        // The code field checks itself once it is complete: a wrong code is refused and the field
        // cleared, and the right one is verified, with no button tapped.
        type(check, R.id.et_input, other(code));
        MineTab.settle();
        assertEquals("wrong verification code", toast());
        assertEquals("", text(check, R.id.et_input));
        type(check, R.id.et_input, code);
        MineTab.settle();
        assertEquals("Code verified", toast());
        // Each back button closes only its own screen.
        MineTab.touch(check.findViewById(R.id.iv_back));
        assertTrue(check.isFinishing());
        MineTab.touch(input.findViewById(R.id.iv_back));
        assertTrue(input.isFinishing());
    }

    @Test
    public void clearButtonsEmptyThePhoneFieldAndTheResetScreenClosesByItsBackButton() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.et_phone, "9123");
        MineTab.settle();
        // The settle before this lets the text change take effect before the clear icon is
        // touched.
        MineTab.touch(login.findViewById(R.id.iv_phone_clear));
        assertEquals("", text(login, R.id.et_phone));
        tap(login, R.id.ly_switch_pw_login);
        MineTab.touch(login.findViewById(R.id.tv_forget_pw));
        ResetPasswordVerificationActivity verify = next(ResetPasswordVerificationActivity.class);
        type(verify, R.id.et_phone, "9123");
        MineTab.settle();
        MineTab.touch(verify.findViewById(R.id.iv_phone_clear));
        assertEquals("", text(verify, R.id.et_phone));
        MineTab.touch(verify.findViewById(R.id.back));
        assertTrue(verify.isFinishing());
    }

    @Test
    public void profileEditsReadBackFromTheServer() throws Exception {
        MineTab.signIn("67007777");
        main = MineTab.fromLauncher();
        MineTab.touch(main.findViewById(R.id.lyLogin));
        UserInformationActivity info = next(UserInformationActivity.class);
        MineTab.touch(info.findViewById(R.id.rl_user_name));
        EditNameActivityV2 name = next(EditNameActivityV2.class);
        type(name, R.id.et_name, "HarbourFan");
        tap(name, R.id.bt_confirm);
        // The name screen's result goes back to the profile, which then shows the new name.
        returnTo(info, name);
        MineTab.touch(info.findViewById(R.id.rl_user_sex));
        // The gender column dragged up by a row: "Female" comes to the middle.
        MineTab.settle();
        View genders = ((ViewGroup) ((DialogFragment) info.getSupportFragmentManager().findFragmentByTag("LocationPickViewDialog"))
                .requireView().findViewById(R.id.lyRecycleView)).getChildAt(0);
        // The drag starts at the column's centre and moves up by half the column's height.
        MineTab.swipe(genders.getRootView(), MineTab.place(genders).exactCenterX(), MineTab.place(genders).exactCenterY(), 0, -genders.getHeight() / 2f);
        confirmPick(info, "LocationPickViewDialog");
        assertEquals(info.getString(R.string.mine_userinfo_female), text(info, R.id.tv_sex));
        MineTab.touch(info.findViewById(R.id.rl_user_birth));
        // Birth date and location are confirmed at what their pickers show first.
        confirmPick(info, "PickViewTimeDialog");
        MineTab.touch(info.findViewById(R.id.rl_user_local));
        confirmPick(info, "LocationPickViewDialog");
        // The info update sent to the server carries the district chosen in the location picker.
        assertTrue(StubServer.last("POST", "/user/user/info").body.contains("中西區"));

        // The local nickname is cleared, so the reopened profile can only show values fetched from
        // the server.
        new User(RuntimeEnvironment.getApplication()).setNickname("");
        IntentUtils.startUserInfomationActivity(info);
        UserInformationActivity again = next(UserInformationActivity.class);
        assertEquals("HarbourFan", text(again, R.id.tv_user_nickname));
        assertEquals(info.getString(R.string.mine_userinfo_female), text(again, R.id.tv_sex));
        // The birth date is the one the time picker showed first, confirmed untouched above.
        assertEquals("1979-01-01", text(again, R.id.tv_birthday));
        assertEquals("香港 中西區", text(again, R.id.tv_locale));
        // The mine tab behind the profile shows the new name as well.
        assertEquals("HarbourFan", text(main, R.id.tvNickName));
    }

    /**
     * From the launcher (Me, the profile, the avatar): the media picker opens the system photo picker
     * for one image; the photo the device hands back goes to the avatar crop page (its bar apart),
     * whose OK saves the crop; the profile uploads it and the uploaded URL becomes the user's icon.
     */
    @Test
    public void avatarPhotoIsPickedInTheMediaPicker() throws Exception {
        DevicePhotos.install();
        MineTab.signIn("67008899");
        main = MineTab.fromLauncher();
        MineTab.tap(main.findViewById(R.id.lyLogin));
        UserInformationActivity info = next(UserInformationActivity.class);
        MineTab.touch(info.findViewById(R.id.rl_avatar));
        MediaPickerActivity picker = next(MediaPickerActivity.class);
        // The media picker's intent is kept so that, after the system picker's intent is read,
        // returnTo answers the profile for the media picker.
        Intent pick = started;
        // The media picker starts the system photo picker as soon as it opens.
        Intent system = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_PICK_IMAGES, system.getAction());
        assertEquals("image/*", system.getType());
        // The device's part: the system picker answers with the one photo picked.
        String photo = "content://media/picker/0/com.android.providers.media.photopicker/media/7";
        // The system picker's answer goes to the media picker, which finishes with that photo as
        // its result.
        shadowOf(picker).receiveResult(system, Activity.RESULT_OK, new Intent().setData(Uri.parse(photo)));
        started = pick;
        returnTo(info, picker);

        CropActivity crop = next(CropActivity.class);
        // The crop screen gets the picked content URI unchanged as its image path.
        assertEquals(photo, started.getStringExtra("imagePath"));
        MineTab.shownApart(crop.getWindow().getDecorView(), R.id.ivBack, R.id.tvTitle, R.id.tvRightTitle, R.id.cropImageView);
        MineTab.touch(crop.findViewById(R.id.tvRightTitle));
        returnTo(info, crop);
        // Up to ten settles wait for the info update, since the upload and the update run after
        // the crop returns.
        for (int i = 0; i < 10 && StubServer.last("POST", "/user/user/info") == null; i++) {
            MineTab.settle();
        }
        // The cropped image is uploaded by PUT under a .jpg name.
        assertTrue(StubServer.last("PUT", "/upload/").path.endsWith(".jpg"));
        assertTrue(StubServer.last("POST", "/user/user/info").body.contains("\"icon\""));
        // The user's icon becomes the uploaded file's URL on the server.
        assertTrue(User.getIcon().startsWith(StubServer.baseUrl() + "/app/"));
    }

    /**
     * From the launcher (Me, the profile): back, the rows and both buttons show with a size and apart;
     * "Log out" tapped at its place and confirmed signs the user out, and Me shows the signed-out entry.
     */
    @Test
    public void profileRowsShowApartAndLogOutSignsOut() throws Exception {
        // storeUserInfo keeps the session data locally, so the profile has the bound phone to
        // show.
        MineTab.signIn("67008811").storeUserInfo();
        main = MineTab.fromLauncher();
        MineTab.tap(main.findViewById(R.id.lyLogin));
        UserInformationActivity info = next(UserInformationActivity.class);
        MineTab.shownApart(info.getWindow().getDecorView(), R.id.back, R.id.rl_avatar, R.id.rl_user_name, R.id.rl_user_sex, R.id.rl_user_birth,
                R.id.rl_user_local, R.id.rl_user_phone, R.id.rl_user_pwd, R.id.tv_exit_account, R.id.tv_logoff);
        // The bound phone shows with its area code, masked by PhoneUtils.
        assertEquals("+852 " + PhoneUtils.getHidePhoneNumber("67008811"), text(info, R.id.tv_bind_phone));
        MineTab.touch(info.findViewById(R.id.tv_exit_account));
        DialogFragment confirm = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("exitDialog");
        // Touching bt_negative in the exit dialog is what signs the user out here.
        MineTab.touch(confirm.requireView().findViewById(R.id.bt_negative));
        assertTrue(info.isFinishing());
        assertFalse(User.isLogin());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyUnLogin).getVisibility());
    }

    @Test
    public void logOffDeletesTheAccountAndEndsTheSession() throws Exception {
        // Ben (server data) signs in with his password as the login screen does (an SMS sign-in would
        // leave no new code for a minute).
        UserApi.getInstance().login(RequestBody.create(MediaType.parse("application/json"),
                "{\"region\":\"86\",\"phoneNumber\":\"13800000000\",\"password\":\"robots22\"}")).blockingFirst().getData().storeUserInfo();
        // The session comes straight from the first response of the login API, not from the login
        // screen.
        main = MineTab.show();
        tap(main, R.id.lyLogin);
        UserInformationActivity info = next(UserInformationActivity.class);
        MineTab.touch(info.findViewById(R.id.tv_logoff));
        AccountInputPhoneActivity input = next(AccountInputPhoneActivity.class);
        // The log-off check sends the code to the signed-in user's phone, so no number is typed.
        tap(input, R.id.bt_send);
        passCaptcha(input);
        AccountVerificationCodeActivity check = next(AccountVerificationCodeActivity.class);
        // Back at the top, then the four digit boxes in a row, then the send button; the code's own field lies over the boxes
        // and shows no text of its own: the boxes show its digits.
        Rect[] at = MineTab.shownApart(check.getWindow().getDecorView(), R.id.iv_back, R.id.et_1, R.id.et_2, R.id.et_3, R.id.et_4, R.id.bt_send);
        // at holds the places in the order the ids were given: back lies above the first box, and
        // the boxes lie above send.
        assertTrue(at[1].top >= at[0].bottom && at[5].top >= at[1].bottom);
        // All four boxes share a top edge and run left to right with gaps between them.
        assertTrue(at[1].top == at[4].top && at[2].left > at[1].right && at[3].left > at[2].right && at[4].left > at[3].right);
        Rect field = MineTab.place(check.findViewById(R.id.et_input));
        assertTrue(field.contains(at[1]) && field.contains(at[4]));
        // The hidden field's text colour is fully transparent, so only the boxes show the digits.
        assertEquals(0, Color.alpha(((TextView) check.findViewById(R.id.et_input)).getCurrentTextColor()));
        String code = StubServer.state().smsCode("13800000000");
        type(check, R.id.et_input, code.substring(0, 3));
        // Three typed digits fill the first three boxes, and the third box shows the third digit.
        assertEquals(code.substring(2, 3), text(check, R.id.et_3));
        type(check, R.id.et_input, code);
        MineTab.settle();
        LogoffTipsActivity tips = next(LogoffTipsActivity.class);
        // Next without the terms agreed only shows a toast.
        tap(tips, R.id.bt_next);
        assertEquals(tips.getString(R.string.logoff_tips_agree_toast), toast());
        MineTab.touch(tips.findViewById(R.id.tv_agree));
        tap(tips, R.id.bt_next);
        LogoffAgreementActivity agreement = next(LogoffAgreementActivity.class);
        MineTab.touch(agreement.findViewById(R.id.bt_positive));
        // The id is read before log-off, because it is gone once the session ends.
        String id = User.getId();
        tapDialogButton(agreement, "logoffDialog", R.id.bt_negative);

        assertFalse(User.isLogin());
        // The server no longer holds that user.
        assertNull(StubServer.state().user(id));
        assertEquals(View.VISIBLE, main.findViewById(R.id.lyUnLogin).getVisibility());
    }

    @Test
    public void scanLogsInForItsResultThenAQrCodeConfirmsTheLoginElsewhere() throws Exception {
        // Camera permission is granted up front, so the scanner opens without asking for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = MineTab.show();
        // Scanning needs a session: the login screen comes first, and once its result is returned
        // the scan screen opens.
        tap(main, R.id.ly_scan);
        LoginActivity login = next(LoginActivity.class);
        type(login, R.id.et_code, sendCode(login, "67003333"));
        tap(login, R.id.bt_login);
        returnTo(main, login);
        ScanActivity scan = next(ScanActivity.class);
        // The server creates a pending QR login and returns the URL to encode; the login's id is
        // the text after "id=" in that URL.
        String url = StubServer.state().newQrLogin();
        scanImage(scan, url);
        MineTab.settle();
        tapDialogButton(scan, "ConfirmBottomDialog", R.id.bt_positive);
        // Up to ten settles wait for the confirmation to reach the server.
        for (int i = 0; i < 10 && !"confirmed".equals(StubServer.state().qrState(url.substring(url.indexOf("id=") + 3))); i++) {
            MineTab.settle();
        }
        assertEquals("confirmed", StubServer.state().qrState(url.substring(url.indexOf("id=") + 3)));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void mineTabEntriesOpenTheirScreens() throws Exception {
        main = MineTab.show();
        // Each pair is an entry's view id and the screen it must open.
        Object[][] entries = {{R.id.lyMyFollow, AllSubscriptionActivity.class}, {R.id.lyAbout, AboutActivity.class},
                {R.id.lyAgreement, WebViewActivity.class}, {R.id.lyTeam, MediaDetailActivity.class}};
        Activity page = null;
        for (Object[] entry : entries) {
            tap(main, (Integer) entry[0]);
            page = next((Class<? extends Activity>) entry[1]);
            assertFalse(page.isFinishing());
        }
        // About the team (the last) opens the team's media page: its name and its works.
        List<String> shown = ScreenTexts.until(page, "Meet the team behind the app");
        // until polls for at most five seconds, so the team page's name and works must have loaded
        // by then.
        assertTrue(shown.toString(), shown.contains("Elnonor Team") && shown.contains("Meet the team behind the app"));
    }

    @Test
    public void messageCenterOpensWithTheCountsFromTheMessageService() throws Exception {
        MineTab.signIn("67002222");
        main = MineTab.show();
        // The red dot shows once the message service reports counts for the signed-in user.
        assertEquals(View.VISIBLE, main.findViewById(R.id.message_red_point).getVisibility());
        tap(main, R.id.lyMessage);
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The message center is a Flutter page named by the container's URL extra, and its counts
        // come as a JSON string among the page parameters.
        assertEquals("FSMessageCenterPage", page.getStringExtra(FlutterBoostActivity.EXTRA_URL));
        String counts = (String) ((Map<?, ?>) page.getSerializableExtra(FlutterBoostActivity.EXTRA_URL_PARAM)).get("messageCenterCounterInfo");
        assertTrue(counts, counts.contains("\"system\":1"));
    }
}
