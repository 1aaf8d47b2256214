// Stand-in for the maker's data binding list adapter: each row is inflated through its binding,
// and the item is handed to the binding's variable when one is named.
package stark.common.basic.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder;

public abstract class BaseDBRVAdapter<T, VB extends ViewDataBinding> extends BaseQuickAdapter<T, BaseDataBindingHolder<VB>> {

    private final int mLayoutResId;
    private final int mVariableId;

    public BaseDBRVAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        mLayoutResId = layoutResId;
        mVariableId = variableId;
    }

    @NonNull
    @Override
    protected BaseDataBindingHolder<VB> onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), mLayoutResId, parent, false);
        return createBaseViewHolder(binding.getRoot());
    }

    @Override
    protected void convert(@NonNull BaseDataBindingHolder<VB> holder, T item) {
        VB binding = holder.getDataBinding();
        if (mVariableId > 0) {
            binding.setVariable(mVariableId, item);
        }
        binding.executePendingBindings();
    }
}
