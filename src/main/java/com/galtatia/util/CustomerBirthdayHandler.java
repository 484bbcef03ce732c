/*
 * Decides from the customer's stored birthday whether today matches it, floats a balloons view up
 * the screen once, and filters a banner list down to the birthday type. Each animator the handler
 * starts goes into one list. cancelAllActiveParticleSystems stops any that are still running and
 * empties the list. The activity is used only to read the display height.
 */
package com.galtatia.util;

import android.animation.ObjectAnimator;
import android.view.View;

import com.galtatia.activities.MainActivity;
import com.galtatia.models.CctBanner;
import com.galtatia.models.customer.Customer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The customer's birthday on the home: whether it is today, the balloons that float up, and the
 * birthday banners that lead the carousel.
 */
public class CustomerBirthdayHandler {

    private static final String BIRTHDAY_BANNER_TYPE = "birthday";

    private final MainActivity activity;
    /**
     * Holds the animators started by showBirthdayConfetti until cancelAllActiveParticleSystems
     * cancels and clears them, so each call adds one entry until then.
     */
    private final List<ObjectAnimator> animators = new ArrayList<>();

    public CustomerBirthdayHandler(MainActivity activity) {
        this.activity = activity;
    }

    /** Whether today's day and month are those of the customer's birthday ("yyyy-MM-dd"). */
    public boolean isTodayCustomerBirthday(Customer customer) {
        // A missing customer, info block or birthday counts as not today rather than throwing; an
        // unparseable birthday string does the same through the catch below.
        if (customer == null || customer.getCustomer_info() == null || customer.getCustomer_info().getBirthday() == null) {
            return false;
        }
        try {
            Calendar birthday = Calendar.getInstance();
            birthday.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(customer.getCustomer_info().getBirthday()));
            Calendar today = Calendar.getInstance();
            // The year is ignored, so a birthday of 1990-03-14 matches every 14 March; both the
            // parse and today use the device's default time zone.
            return birthday.get(Calendar.MONTH) == today.get(Calendar.MONTH)
                    && birthday.get(Calendar.DAY_OF_MONTH) == today.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            return false;
        }
    }

    /** Floats the balloons view up the screen once. */
    public void showBirthdayConfetti(View balloons) {
        float height = activity.getResources().getDisplayMetrics().heightPixels;
        // The view moves from one screen height below its laid-out position to one above it. On a
        // 2000 px tall display it goes from +2000 to -2000 over four seconds.
        ObjectAnimator animator = ObjectAnimator.ofFloat(balloons, View.TRANSLATION_Y, height, -height);
        animator.setDuration(4000L);
        animators.add(animator);
        animator.start();
    }

    /** The banners of the birthday type. */
    public List<CctBanner> getBirthdayBanners(List<CctBanner> banners) {
        List<CctBanner> birthdayBanners = new ArrayList<>();
        if (banners != null) {
            for (CctBanner banner : banners) {
                // The constant is compared first, so a banner with a null type is skipped; a null
                // input list yields an empty list.
                if (BIRTHDAY_BANNER_TYPE.equals(banner.getBanner_type())) {
                    birthdayBanners.add(banner);
                }
            }
        }
        return birthdayBanners;
    }

    public void cancelAllActiveParticleSystems() {
        // Cancelling an animator that has already ended has no effect, so every kept animator is
        // cancelled before the list is emptied.
        for (ObjectAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }
}
