package com.galnevia.pravilajizni;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;

/**
 * Row entrance animations for the list adapters.
 */
public class AnimationFactory {

    /**
     * Slides the row in like a card being dealt: from below when the list moves down past
     * prevPosition, from above when it moves up.
     */
    public static void doCards(View rowView, int position, int prevPosition) {
        float fromY = position >= prevPosition ? 0.5f : -0.5f;
        AnimationSet cards = new AnimationSet(true);
        cards.addAnimation(new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, fromY,
                TranslateAnimation.RELATIVE_TO_SELF, 0));
        cards.addAnimation(new AlphaAnimation(0f, 1f));
        cards.setDuration(300);
        rowView.startAnimation(cards);
    }
}
