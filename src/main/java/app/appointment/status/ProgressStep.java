/*
 * Drives one step of a progress indicator. setState gives the icon, title, subtitle and the step's
 * extra views the look for done, active or upcoming. It tints the icon with the theme's primary
 * color only while the step is active.
 */
package app.appointment.status;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.fragment.ext.ThemeColorUtils;

import com.renrinex.base.models.Theme;

class ProgressStep {

    private final Theme theme;
    private final ImageView icon;
    private final TextView titleView;
    private final TextView subtitleView;
    /**
     * Extra views shown only while the step is active; a view's enabled flag decides whether it
     * may appear at all.
     */
    private final View[] stepViews;
    /**
     * Null until setState is first called, so getState returns null before then.
     */
    private StepState state;

    ProgressStep(Theme theme, ImageView icon, TextView titleView, TextView subtitleView, View... stepViews) {
        this.theme = theme;
        this.icon = icon;
        this.stepViews = stepViews;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    StepState getState() {
        return state;
    }

    /**
     * state must not be null, since switching on a null enum throws NullPointerException. Each
     * case sets the same icon flags, visibilities and alphas, so calling it again fully restyles
     * the step.
     */
    void setState(StepState state) {
        this.state = state;

        switch (state) {
            case DONE:
                icon.setActivated(false);
                icon.setEnabled(true);
                for (View view : stepViews) {
                    view.setVisibility(View.GONE);
                }
                titleView.setAlpha(1.0f);
                subtitleView.setAlpha(1.0f);
                break;

            case ACTIVE:
                icon.setActivated(true);
                icon.setEnabled(true);
                for (View view : stepViews) {
                    // Disabled views are left as they were, so a view hidden by DONE or UPCOMING
                    // stays hidden here.
                    if (view.isEnabled()) {
                        view.setVisibility(View.VISIBLE);
                    }
                }
                titleView.setAlpha(1.0f);
                subtitleView.setAlpha(1.0f);
                break;

            case UPCOMING:
                icon.setActivated(false);
                icon.setEnabled(false);
                for (View view : stepViews) {
                    view.setVisibility(View.GONE);
                }
                titleView.setAlpha(0.33f);
                subtitleView.setAlpha(0.33f);
                break;
        }

        // Without a theme the icon's color filter is left untouched.
        if (theme != null) {
            if (state == StepState.ACTIVE) {
                icon.setColorFilter(ThemeColorUtils.parseThemeColor(theme.getPrimaryColor()));
            } else {
                icon.clearColorFilter();
            }
        }
    }

    enum StepState {
        ACTIVE,
        DONE,
        UPCOMING
    }
}
