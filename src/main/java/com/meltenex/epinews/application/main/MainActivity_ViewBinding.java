/*
 * Binds five views of the main layout, found by id and checked by type, to fields of a
 * MainActivity, and sets those fields back to null on unbind. Either constructor stores the
 * target, and unbind is meant to run once after binding.
 */
package com.meltenex.epinews.application.main;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meltenex.epinews.R;
import com.meltenex.epinews.application.navigationbar.NavigationBarView;

/**
 * Copies the main layout's views onto a MainActivity. unbind() undoes every assignment made in the
 * constructor.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * Looks the views up from the window's decor view, so the activity's content view must already
     * be set.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has another class; the
        // quoted text names the field in that error.
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationBarView = Utils.findRequiredViewAsType(source, R.id.navigation_bar_view, "field 'navigationBarView'", NavigationBarView.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation_main, "field 'navigationView'", NavigationView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mainProgressBar = Utils.findRequiredViewAsType(source, R.id.main_progress_bar, "field 'mainProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes a second unbind call throw instead of
        // silently repeating.
        this.target = null;

        target.drawerLayout = null;
        target.navigationBarView = null;
        target.navigationView = null;
        target.toolbar = null;
        target.mainProgressBar = null;
    }
}
