package c4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.v_2;
import androidx.core.widget.d_2;

import com.google.android.material.internal.m_2;

import d4.c_2;

import p3.b_2;
import p3.j_2;
import p3.k_2;

public class a_2 extends v_2 {

    private static final int DEF_STYLE_RES = j_2.n;
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;
    /**
     * Order matters: a ColorStateList uses the first row that matches. Each row pairs with the
     * same index in the colour array built below.
     */
    private static final int[][] CHECKED_STATES =
            new int[][] {{android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public a_2(Context context, AttributeSet attrs) {
        this(context, attrs, b_2.z);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context goes through i4.a_2.c before the superclass receives it.
        super(i4.a_2.c(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        // Re-read from the view so the attributes below come from the context the superclass was
        // given, not from the caller's.
        context = getContext();
        TypedArray attributes =
                m_2.h(context, attrs, k_2.i3, defStyleAttr, DEF_STYLE_RES);
        if (attributes.hasValue(k_2.j3)) {
            d_2.c(this, c_2.a(context, attributes, k_2.j3));
        }
        useMaterialThemeColors = attributes.getBoolean(k_2.k3, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        // Built once on first use and cached, so theme colours that change later are not picked
        // up.
        if (materialTintList == null) {
            int materialColorPrimary = v3.a_2.d(this, b_2.g);
            int materialColorOnSurface = v3.a_2.d(this, b_2.i);
            int materialColorSurface = v3.a_2.d(this, b_2.l);

            int[] checkBoxColorStateList = new int[CHECKED_STATES.length];
            // Rows 0 to 3 match CHECKED_STATES. The third argument is 1 for enabled checked, 0.54
            // for enabled unchecked and 0.38 for both disabled rows.
            checkBoxColorStateList[0] =
                    v3.a_2.h(materialColorSurface, materialColorPrimary, 1f);
            checkBoxColorStateList[1] =
                    v3.a_2.h(materialColorSurface, materialColorOnSurface, 0.54f);
            checkBoxColorStateList[2] =
                    v3.a_2.h(materialColorSurface, materialColorOnSurface, 0.38f);
            checkBoxColorStateList[3] =
                    v3.a_2.h(materialColorSurface, materialColorOnSurface, 0.38f);
            materialTintList = new ColorStateList(CHECKED_STATES, checkBoxColorStateList);
        }
        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only stores the flag. It takes effect here, and only when d_2.b returns
        // null for this view.
        if (useMaterialThemeColors && d_2.b(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false hands null to d_2.c rather than restoring any earlier value.
        d_2.c(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
