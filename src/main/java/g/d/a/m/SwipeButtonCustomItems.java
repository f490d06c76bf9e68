/*
 * Holds a SwipeButton's texts, colours, middle-band width and confirm fraction, with setters that
 * return this so a configuration can be chained. The class is abstract: callers subclass it to
 * supply onSwipeConfirm, which SwipeButton calls on a confirmed swipe.
 */
package g.d.a.m;

/**
 * The settings of a SwipeButton: its texts and colours, how far it must be swiped, and what a
 * confirmed swipe does.
 */
public abstract class SwipeButtonCustomItems {

    public String buttonPressText;
    public String actionConfirmText;
    /**
     * Packed ARGB colour ints, the form Paint and LinearGradient take.
     */
    public int gradientColor1;
    public int gradientColor2;
    /**
     * The pixel width of the middle colour band, compared against the swipe distance in pixels.
     */
    public int gradientColor2Width;
    public int gradientColor3;
    public int postConfirmationColor;
    /**
     * The part of the button's width the finger must pass at release, for example 0.8; a value of
     * 0 confirms any release at or right of the left edge.
     */
    public double actionConfirmDistanceFraction;

    public abstract void onSwipeConfirm();

    public SwipeButtonCustomItems setButtonPressText(String buttonPressText) {
        this.buttonPressText = buttonPressText;
        return this;
    }

    public SwipeButtonCustomItems setActionConfirmText(String actionConfirmText) {
        this.actionConfirmText = actionConfirmText;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor1(int gradientColor1) {
        this.gradientColor1 = gradientColor1;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor2(int gradientColor2) {
        this.gradientColor2 = gradientColor2;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor2Width(int gradientColor2Width) {
        this.gradientColor2Width = gradientColor2Width;
        return this;
    }

    public SwipeButtonCustomItems setGradientColor3(int gradientColor3) {
        this.gradientColor3 = gradientColor3;
        return this;
    }

    public SwipeButtonCustomItems setPostConfirmationColor(int postConfirmationColor) {
        this.postConfirmationColor = postConfirmationColor;
        return this;
    }

    public SwipeButtonCustomItems setActionConfirmDistanceFraction(double actionConfirmDistanceFraction) {
        this.actionConfirmDistanceFraction = actionConfirmDistanceFraction;
        return this;
    }
}
