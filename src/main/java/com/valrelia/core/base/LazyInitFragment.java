package com.valrelia.core.base;

import com.valrelia.core.base.fragment.SimpleFragment;

/**
 * FragmentLife.onCreate();
 * FragmentLife.onCreateView();
 * FragmentLife.onViewCreated();
 * FragmentLife.onActivityCreated();
 * FragmentLife.onStart();
 * FragmentLife.onResume();
 * ----
 * FragmentLife.onPause();
 * FragmentLife.onStop();
 * FragmentLife.onDestroyView();
 * FragmentLife.onDestroy();
 * FragmentLife.onDetach();
 *
 *  @desc : Fragment懒加载
 */

public abstract class LazyInitFragment extends SimpleFragment {

    private boolean isLoaded = false;

    @Override
    public void onResume() {
        super.onResume();
        // Checked before the init branch, so the first resume calls only onLazyInitView, not
        // onSupportVisible.
        if (isLoaded && !isHidden()) {
            onSupportVisible();
        }
        // A hidden fragment skips init here; it waits for a later resume while not hidden.
        if (!isLoaded && !isHidden()) {
            onLazyInitView();
            isLoaded = true;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onSupportVisible: never called before init has run.
        if (isLoaded) {
            onSupportInvisible();
        }
    }

    /**
     * may be replace onResume()
     */
    protected void onSupportVisible() {}

    /**
     * may be replace onPause()
     */
    protected void onSupportInvisible() {}

    /**
     * lazy init view | data load
     */
    protected abstract void onLazyInitView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so a recreated view runs onLazyInitView again.
        isLoaded = false;
    }

}
