/*
 * Shows a vivo splash ad, then finishes itself so the caller's flow goes on. onCreate reads the
 * listener, IDs and texts from the VivoAdSDK singleton. On Android 6.0 and later it first makes
 * sure phone-state and storage permissions are granted, asking for any that are missing, and only
 * then calls fetchSplashAD. The ad SDK reports back through the SplashAdListener methods, and each
 * one is forwarded to the IAdListener. Dismissal, pause and resume share the canJump flag, so the
 * activity finishes only while it is in the foreground after the ad closes.
 */
package com.u8.sdk.ad.vivo;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.u8.sdk.ad.IAdListener;
import com.vivo.ad.model.AdError;
import com.vivo.ad.splash.SplashAdListener;
import com.vivo.mobilead.model.BackUrlInfo;
import com.vivo.mobilead.splash.SplashAdParams;
import com.vivo.mobilead.splash.VivoSplashAd;

import java.util.ArrayList;
import java.util.List;

public class SplashAdActivity extends Activity implements SplashAdListener {

    private static final String TAG = "U8SDK";

    // 拉取开屏广告的超时时间，单位ms
    private static final int FETCH_TIME_OUT = 3000;

    // 用于标识当前Activity是否可跳转，保证在SplashAd展示后没有外力干扰的条件下，Activity暂停（比如说内部恰好有其它跳转动作）后跳转不被执行。
    public boolean canJump = false;

    protected VivoSplashAd vivoSplashAd;
    protected SplashAdParams.Builder builder;

    private IAdListener adListener;
    private String appID;
    private String vivoSplashId;
    /**
     * Only "landscape", in any case, selects horizontal orientation in fetchSplashAD; any other
     * value, including this default, selects portrait.
     */
    private String vivoSplashOrientation = "portrait";
    private String title;
    private String desc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // All configuration is read once here from the VivoAdSDK singleton, and every callback
        // below uses adListener without a null check.
        this.adListener = VivoAdSDK.getInstance().getSplashListener();
        this.appID = VivoAdSDK.getInstance().getAppID();
        this.vivoSplashId = VivoAdSDK.getInstance().getSplashPosID();

        this.title = VivoAdSDK.getInstance().getSplashTitle();
        this.desc = VivoAdSDK.getInstance().getSplashDesc();

        // Runtime permissions exist only from API 23, so older devices load the ad at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            fetchSplashAD();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        // Collects each of the two permissions not yet granted; an empty list means the ad can
        // load straight away.
        List<String> lackedPermission = new ArrayList<String>();
        if (!(checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.READ_PHONE_STATE);
        }

        if (!(checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
            lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }

        // 权限都已经有了，那么直接调用SDK
        if (lackedPermission.size() == 0) {
            fetchSplashAD();
        } else {
            // 请求权限方法
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            // 1024 is the request code that onRequestPermissionsResult checks before loading.
            requestPermissions(requestPermissions, 1024);
        }
    }

    /**
     * Returns false on the first denied entry; an empty array yields true.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code, or any denial, sends the user to this app's settings screen and
        // finishes the splash with no listener callback.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            fetchSplashAD();
        } else {
            // 如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + getPackageName()));
            startActivity(intent);
            finish();
        }
    }

    protected void fetchSplashAD() {
        try {
            Log.d(TAG, "splash ad gameid:" + this.appID + ";splash pos id:" + this.vivoSplashId);
            builder = new SplashAdParams.Builder(this.vivoSplashId).setAppDesc(this.desc).setAppTitle(this.title).setFetchTimeout(FETCH_TIME_OUT);

            // setBackUrlInfo 的两个参数：deepLink 地址，以及 deepLink 落地页 button 的文字
            String backUrl = "vivobrowser://browser.vivo.com?i=12";
            String btnName = "GO";
            builder.setBackUrlInfo(new BackUrlInfo(backUrl, btnName));

            // 方向为landscape时设置为横屏(2)，否则为竖屏(1)
            if ("landscape".equalsIgnoreCase(this.vivoSplashOrientation)) {
                builder.setSplashOrientation(2);
            } else {
                builder.setSplashOrientation(1);
            }
            // Passing this as the listener routes the ad events back to the callbacks below.
            vivoSplashAd = new VivoSplashAd(this, this, builder.build());

            // onLoaded fires right after the VivoSplashAd is constructed, not from an SDK
            // callback.
            adListener.onLoaded();
        } catch (Exception e) {
            Log.e(TAG, "error", e);
            e.printStackTrace();
            // Code 56 marks an exception while building the request, while onNoAD reports 57.
            adListener.onFailed(56, "splash ad load exception:" + e.getMessage());
            toNextActivity();
        }
    }

    @Override
    public void onADDismissed() {
        Log.d(TAG, "onADDismissed");
        adListener.onClosed();

        // Finishes only if the activity is in the foreground; otherwise next() arms canJump and
        // onResume finishes later.
        next();
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD:" + adError.getErrorMsg());
        adListener.onFailed(57, adError.getErrorMsg());

        toNextActivity();
    }

    @Override
    public void onADPresent() {
        Log.d(TAG, "onADPresent");
        adListener.onShow();
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        adListener.onClicked();
    }

    /**
     * Example: a dismissal while paused finds canJump false and sets it to true; the next onResume
     * sees true and calls next() again, which now finishes.
     */
    private void next() {
        if (canJump) {
            this.toNextActivity();
        } else {
            canJump = true;
        }
    }

    private void toNextActivity() {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps next() from finishing while another screen is on top.
        canJump = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canJump) {
            next();
        }
        canJump = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes Back, and Home when delivered, so these keys cannot leave the
        // splash.
        if ((keyCode == KeyEvent.KEYCODE_BACK) || (keyCode == KeyEvent.KEYCODE_HOME)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
