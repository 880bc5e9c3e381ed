package res;

import com.mivobex.R;

/** Animation resource ids of the fragment transitions. */
public abstract class AnimIds {
    public static int animationFragmentSlideDown = R.anim.fragment_slide_down;
    public static int animationFragmentSlideUp = R.anim.fragment_slide_up;
}
