package com.welvavo.android.womenshealthscreening;

import android.app.Activity;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host setup: Robolectric's ShadowActivity answers getParent() from a field of its own, so the
 * pages that the tab host embeds would not see their host. This answers the parent that
 * Activity.attach set.
 */
@Implements(Activity.class)
public class ShadowHostedActivity extends ShadowActivity {
    @Implementation
    @Override
    protected Activity getParent() {
        return ReflectionHelpers.getField(realActivity, "mParent");
    }
}
