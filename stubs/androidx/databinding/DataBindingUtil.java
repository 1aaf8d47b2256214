// Stand-in for the data binding runtime's DataBindingUtil: inflates a layout and makes its binding
// through the app's layout-id switch (DataBinderMapperImpl), or returns the binding a view already has.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import akdg.qlkdn.qufq.DataBinderMapperImpl;

public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root, layoutId);
    }

    /**
     * The library makes a binding for a layout root that lacks one; this stub only returns one set
     * by setContentView or inflate, else null.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        return (T) ViewDataBinding.getBinding(root);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        ViewDataBinding binding = DataBinderMapperImpl.getDataBinder(null, root, layoutId);
        binding.setRootTag(root);
        return (T) binding;
    }
}
