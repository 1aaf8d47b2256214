package provider;

import com.chad.library.adapter.base.provider.BaseItemProvider;

/**
 * Row provider of the home and album lists; each subclass names its type, layout and binding.
 */
public abstract class StyleItemProvider extends BaseItemProvider<Object> {
}
