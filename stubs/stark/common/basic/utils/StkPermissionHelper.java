// Stand-in for the maker's basic library permission helper: asks through utilcode's PermissionUtils.
package stark.common.basic.utils;

import android.Manifest;
import android.os.Build;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class StkPermissionHelper {
    /** Stands for the platform's permissions to read pictures and videos. */
    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";

    private final List<String> permissions = new ArrayList<>();
    private String desc;
    private ACallback callback;

    public static StkPermissionHelper permission(String... permissions) {
        StkPermissionHelper helper = new StkPermissionHelper();
        for (String permission : permissions) {
            if (!ACCESS_IMAGE_VIDEO.equals(permission)) {
                helper.permissions.add(permission);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                helper.permissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                helper.permissions.add(Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                helper.permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        }
        return helper;
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    /** A granted set calls onGranted at once; otherwise the system asks, showing the description first. */
    public void request() {
        PermissionUtils.permission(permissions.toArray(new String[0]))
                .explain((activity, denied, shouldRequest) -> {
                    if (desc != null) {
                        ToastUtils.showLong(desc);
                    }
                    shouldRequest.start(true);
                })
                .callback(new PermissionUtils.FullCallback() {
                    @Override
                    public void onGranted(List<String> granted) {
                        if (callback != null) {
                            callback.onGranted();
                        }
                    }

                    @Override
                    public void onDenied(List<String> deniedForever, List<String> denied) {
                        if (callback != null) {
                            callback.onDenied(!deniedForever.isEmpty());
                        }
                    }
                }).request();
    }

    public static abstract class ACallback {
        public abstract void onGranted();

        public void onDenied(boolean alwaysDenied) {
        }
    }
}
