/*
 * Scans the newest gallery images for share tokens and shows the matching dialog.
 * showRecentImageToken calls findImageToken, which queries MediaStore newest first, skips images
 * already checked or already known, and decodes each remaining image for a hidden token and then a
 * QR token. Checked and hit state is kept in ImageTokenCache between scans. A QR token goes to
 * showTokenDialog on the main thread; a hidden token is resolved over the network by
 * fetchTokenInfo, whose success callback may show a recognize dialog. The volatile busy flag makes
 * new scans return early while a fetch is pending, and TokenStateManager's showing flag is set on
 * dispatch and cleared when handling ends.
 */
package app.optional.share;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bytedance.ug.sdk.share.api.ui.IRecognizeTokenDialog;
import com.bytedance.ug.sdk.share.impl.network.request.FetchTokenInfoThread;
import com.google.gson.GsonBuilder;

import app.wrapper_share.AppContextHolder;
import app.wrapper_share.ImageToken;
import app.wrapper_share.ImageTokenCache;
import app.wrapper_share.ImageUtils;
import app.wrapper_share.RecognizeTokenDialogController;
import app.wrapper_share.ShareLog;
import app.wrapper_share.ShareSdkManager;
import app.wrapper_share.TokenEventReporter;
import app.wrapper_share.TokenInfoData;
import app.wrapper_share.TokenMonitor;
import app.wrapper_share.TokenStateManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ShareManager {

    /**
     * Written on the calling thread and in the fetch callbacks, hence volatile; while true,
     * showRecentImageToken returns at once.
     */
    private volatile boolean busy;
    private final Context context;

    private ShareManager() {
        // The application context is captured once, when the holder class first creates the
        // instance.
        context = AppContextHolder.getInstance().getContext();
    }

    /**
     * Holder idiom: the instance is built when InstanceHolder is first initialized, that is on the
     * first getInstance call, and JVM class initialization makes that creation happen once.
     */
    static class InstanceHolder {
        private static ShareManager instance;

        static {
            instance = new ShareManager();
        }
    }

    public static ShareManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取最近的图片口令并显示dialog
     */
    public void showRecentImageToken() {
        // Only a pending hidden-token fetch sets busy for long enough to block here.
        if (busy) {
            return;
        }

        // The scan, including bitmap decoding and QR scanning, runs synchronously on the calling
        // thread.
        final ImageToken token = findImageToken();
        if (null == token || TextUtils.isEmpty(token.getImagePath())) {
            return;
        }

        // A QR token takes precedence; the hidden-token fetch runs only when the QR token is
        // empty.
        if (!TextUtils.isEmpty(token.getQrToken())) {
            //使用通用弹窗处理
            new Handler(Looper.getMainLooper()).post(
                    new Runnable() {
                        @Override
                        public void run() {
                            // showTokenDialog posts to the main thread again, so the QR handling
                            // runs one further message later.
                            showTokenDialog(token);
                        }
                    });
        } else if (!TextUtils.isEmpty(token.getHiddenToken())) {
            fetchTokenInfo(token);
        }
        // Set after dispatch; it is cleared later by the posted QR runnable or by either fetch
        // callback.
        TokenStateManager.getInstance().setTokenShowing(true);
    }

    /**
     * 获取最近的图片口令
     *
     * @return 未找到口令时返回null，否则返回图片的口令实体
     */
    private ImageToken findImageToken() {
        ImageToken imageToken = null;
        // Without read storage permission nothing is queried, the cache is left unchanged and null
        // is returned.
        boolean hasStorageAccess = ShareSdkManager.getInstance().hasPermission(
                AppContextHolder.getInstance().getContext(), "android.permission.READ_EXTERNAL_STORAGE");
        if (hasStorageAccess) {
            //获取MediaStore的URI路径
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                    MediaStore.Images.Media.MIME_TYPE + "=? OR "
                            + MediaStore.Images.Media.MIME_TYPE + "=? OR "
                            + MediaStore.Images.Media.MIME_TYPE + "=?",
                    new String[]{"image/jpeg", "image/png", "image/jpg"},
                    MediaStore.Images.Media._ID + " DESC");
            // The query limits results to the jpeg, png and jpg MIME types and orders them by _ID
            // descending, so the newest inserted images come first.
            List<String> imagePathList = new ArrayList<>();
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String imagePath;
                    // Rows with an empty data path are skipped and do not count toward the scan
                    // limit.
                    imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    if (TextUtils.isEmpty(imagePath)) {
                        continue;
                    }
                    imagePathList.add(imagePath);
                    ShareLog.d("image token", imagePath);
                    //达到配置的扫描上限即停止
                    if (imagePathList.size() >= ShareSdkManager.getInstance().getImageTokenScanLimit()) {
                        // The limit is checked after each add: a limit of 3 keeps the 3 newest
                        // non-empty paths, and a limit of 0 or 1 still keeps exactly one.
                        break;
                    }
                }
                cursor.close();
            }

            // An empty result returns null before either cache map is read.
            if (imagePathList.size() == 0) {
                return null;
            }

            // The checked map is keyed by full path, while the hidden map below is keyed by file
            // name alone, so same-named files in different folders share one hidden entry.
            Map<String, Boolean> checkedImageTokenPathMap =
                    ImageTokenCache.getInstance().getBooleanMap("checked_image_path_list");
            Map<String, Boolean> hiddenTokenFileMap =
                    ImageTokenCache.getInstance().getBooleanMap("hidden_image_path_list");

            // Insertion order keeps the newest-first scan order; every path in this map has its
            // checked state written back after the loop.
            LinkedHashMap<String, Boolean> tempCheckedImageTokenPathMap = new LinkedHashMap<String, Boolean>();
            // Once set, later images are not decoded; each keeps its previous checked value, or
            // false if it had none.
            boolean hitImage = false;
            for (int i = 0; i < imagePathList.size(); i++) {
                String imagePath = imagePathList.get(i);
                // Example: for paths [a, b, c] where b yields a token, a and b are stored as
                // checked and c keeps its old value.
                if (hitImage) {
                    boolean checked = false;
                    if (checkedImageTokenPathMap.containsKey(imagePath)) {
                        checked = checkedImageTokenPathMap.get(imagePath);
                    }
                    tempCheckedImageTokenPathMap.put(imagePath, checked);
                    continue;
                }

                //命中前的图片都标记为已检查
                tempCheckedImageTokenPathMap.put(imagePath, true);

                // Every image up to and including the hit is recorded as checked, including those
                // skipped by the branches below.
                String imageName = getFileName(imagePath);
                // A name already in the hidden map is not decoded again. A true value ends
                // decoding without setting imageToken, so a token is returned only by the scan
                // that first finds it. A false value just moves on to the next image.
                if (hiddenTokenFileMap.containsKey(imageName)) {
                    boolean isAppToken = hiddenTokenFileMap.get(imageName);
                    if (isAppToken) {
                        // 已命中当前 app 的口令，后续图片沿用原有检查状态
                        hitImage = true;
                    }
                    continue;
                }

                // Only paths stored as checked are skipped; paths that are false or absent are
                // decoded.
                if (checkedImageTokenPathMap.containsKey(imagePath) && checkedImageTokenPathMap.get(imagePath)) {
                    //已检查过
                    continue;
                }
                ShareLog.d("image token not contains ", imagePath);

                // An empty token means no hit; both decoders are tried only while it stays empty.
                String token = "";

                // If loading fails, hidden decoding is skipped, but the QR scan below still runs
                // on the file path.
                Bitmap bitmap = ImageUtils.loadBitmap(imagePath);
                //查询隐藏口令
                if (bitmap != null && ShareSdkManager.getInstance().isHiddenImageTokenEnabled()) {
                    token = HiddenTokenDecoder.decode(bitmap);
                }
                if (!TextUtils.isEmpty(token)) {
                    hitImage = true;
                    ShareLog.d("image token hidden str ", token);
                    // The first hit stops decoding through hitImage, so at most one token is
                    // returned: the newest one found.
                    imageToken = new ImageToken(imagePath, "", token);

                    TokenEventReporter.onHiddenTokenDetected();
                    TokenMonitor.onHiddenTokenDetected();
                    // Recording the name as true makes later scans stop here without decoding.
                    ImageTokenCache.getInstance().saveHiddenImage(imageName, true);
                } else if (ShareSdkManager.getInstance().isQrScanTokenEnabled()) {
                    //查询扫码口令
                    token = ShareSdkManager.getInstance().scanQrCode(imagePath);
                    // The QR scan runs only when hidden decoding found nothing and QR scanning is
                    // enabled.
                    if (!TextUtils.isEmpty(token)) {
                        hitImage = true;
                        ShareLog.d("image token qrscan str ", token);
                        imageToken = new ImageToken(imagePath, token, "");

                        TokenEventReporter.onQrTokenDetected();
                        TokenMonitor.onQrTokenDetected();
                        ImageTokenCache.getInstance().saveHiddenImage(imageName, true);
                    }
                }
            }
            // All checked states are saved in one pass after the loop, including those for images
            // after the hit.
            for (Map.Entry<String, Boolean> entry : tempCheckedImageTokenPathMap.entrySet()) {
                String imagePath = entry.getKey();
                boolean checked = entry.getValue();
                ImageTokenCache.getInstance().saveCheckedImage(imagePath, checked);
            }
        }
        return imageToken;
    }

    /**
     * 获取图片文件名
     */
    private String getFileName(String path) {
        // "/a/b.jpg" gives "b.jpg"; a path with no slash, an empty path, or one ending in "/" such
        // as "/a/" is returned unchanged.
        if (!TextUtils.isEmpty(path)) {
            int index = path.lastIndexOf("/");
            if (index >= 0 && index + 1 < path.length()) {
                return path.substring(index + 1);
            }
        }
        return path;
    }

    /**
     * 查询token信息
     *
     * @param imageToken 在线图片token
     */
    private void fetchTokenInfo(final ImageToken imageToken) {
        // Set before the request starts, so repeated showRecentImageToken calls return early until
        // one of the callbacks clears it.
        busy = true;
        ShareSdkManager.getInstance().execute(new FetchTokenInfoThread(imageToken.getHiddenToken(), "image",
                new FetchTokenInfoThread.FetchTokenCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // Cleared before parsing, so a parse exception cannot leave the manager
                        // blocked.
                        busy = false;
                        try {
                            // Any parse or display exception is only logged; the token is still
                            // reported as a successful fetch below.
                            TokenInfoData tokenInfo = new GsonBuilder().create().fromJson(response, TokenInfoData.class);
                            if (tokenInfo != null) {
                                tokenInfo.setTokenType("hidden_mark");

                                //如果口令被处理过，就不展示了
                                Activity activity = ShareSdkManager.getInstance().getTopActivity();
                                // Without a foreground activity nothing is shown; the state is
                                // still reset and success reported below. Tokens already handled
                                // by the app are not shown again.
                                if (activity != null && !ShareSdkManager.getInstance().isTokenProcessed(activity, tokenInfo)) {
                                    showRecognizeDialog(tokenInfo);
                                }
                            }
                        } catch (Exception e) {
                            ShareLog.e(e.toString());
                        }
                        // The showing flag is cleared whether or not a dialog was shown.
                        TokenStateManager.getInstance().setTokenShowing(false);

                        TokenEventReporter.onTokenFetchResult(true, "hidden_mark", "success");
                        TokenMonitor.onTokenFetchResult(true);

                        ShareSdkManager.getInstance().reportTokenResult(true, "hidden_mark", "success");
                    }

                    @Override
                    public void onFailed(int errCode) {
                        // Codes other than the three mapped here are reported as "unknown"; for
                        // example, 500 gives "unknown".
                        String errReason = "unknown";
                        if (errCode == 2) {
                            errReason = "expired";
                        } else if (errCode == 1001) {
                            errReason = "other_app";
                        } else if (errCode == 1) {
                            errReason = "failed";
                        }

                        // The failure path resets the same state as the success path but shows no
                        // dialog.
                        busy = false;
                        TokenStateManager.getInstance().setTokenShowing(false);

                        TokenEventReporter.onTokenFetchResult(false, "hidden_mark", errReason);
                        TokenMonitor.onTokenFetchResult(false);
                        ShareSdkManager.getInstance().reportTokenResult(false, "hidden_mark", errReason);
                    }
                }));
    }

    /**
     * 展示token信息
     *
     * @param tokenData 口令信息
     */
    private void showRecognizeDialog(TokenInfoData tokenData) {
        // A null token, no top activity or no dialog from the SDK each end the call silently.
        if (tokenData == null) {
            return;
        }

        Activity activity = ShareSdkManager.getInstance().getTopActivity();
        if (activity == null) {
            return;
        }

        IRecognizeTokenDialog recognizeTokenDialog =
                ShareSdkManager.getInstance().getRecognizeTokenDialog(activity, tokenData);
        if (recognizeTokenDialog == null) {
            return;
        }

        // The controller takes the activity, token data and dialog, and showing the dialog is left
        // to it.
        RecognizeTokenDialogController recognizeDialogCtrl =
                new RecognizeTokenDialogController(activity, tokenData, recognizeTokenDialog);
        recognizeDialogCtrl.show();
    }

    /**
     * 显示弹窗
     *
     * @param imageToken 图片口令
     */
    public void showTokenDialog(final ImageToken imageToken) {
        // busy is set and cleared within this call, before the posted runnable runs, so it does
        // not block scans while the QR token is handled.
        busy = true;
        // A null token or an empty QR token posts nothing and leaves the showing flag unchanged.
        if (imageToken != null && !TextUtils.isEmpty(imageToken.getQrToken())) {
            //在主线程中展示弹窗
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // The top activity is read when the runnable runs and may be null; it is
                    // passed to handleQrToken as is.
                    Activity activity = ShareSdkManager.getInstance().getTopActivity();
                    ShareSdkManager.getInstance().handleQrToken(activity, imageToken.getQrToken());
                    // Cleared once the QR token has been handed to the SDK manager.
                    TokenStateManager.getInstance().setTokenShowing(false);
                }
            });
        }
        busy = false;
    }
}
