/*
 * A checkbox that reads the MaterialCheckBox attributes against a context wrapped by
 * MaterialThemeOverlay, and applies any buttonTint found there at construction. It can instead
 * tint the button from the theme's primary, onSurface and surface colors. That theme-color tint
 * list is built the first time it is needed and cached in a field. onAttachedToWindow or
 * setUseMaterialThemeColors then hands it to setButtonTintList.
 */
package c4;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

public class a_2 extends AppCompatCheckBox {

    /**
     * Default style resource used both when wrapping the context and when reading attributes, so
     * both steps fall back to the same style.
     */
    private static final int DEF_STYLE_RES = R.style.Widget_MaterialComponents_CompoundButton_CheckBox;
    /**
     * Cached theme tint list. It is only assigned while null, so the colors read on the first
     * build stay for the lifetime of this view.
     */
    private ColorStateList materialTintList;
    private boolean useMaterialThemeColors;
    /**
     * Each row pairs with the color at the same index built below. A negative attribute means that
     * state must be absent. ColorStateList takes the first row that matches, so an enabled,
     * checked box uses index 0.
     */
    private static final int[][] CHECKED_STATES =
            new int[][] {{android.R.attr.state_enabled, android.R.attr.state_checked},
                    {android.R.attr.state_enabled, -android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, android.R.attr.state_checked},
                    {-android.R.attr.state_enabled, -android.R.attr.state_checked}};

    public a_2(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public a_2(Context context, AttributeSet attrs, int defStyleAttr) {
        // The context goes through MaterialThemeOverlay.wrap before the superclass receives it.
        super(MaterialThemeOverlay.wrap(context, attrs, defStyleAttr, DEF_STYLE_RES), attrs, defStyleAttr);

        // getContext now returns the wrapped context, so the attribute and color lookups below see
        // the overlay theme rather than the caller's.
        context = getContext();
        TypedArray attributes =
                ThemeEnforcement.obtainStyledAttributes(context, attrs, R.styleable.MaterialCheckBox, defStyleAttr, DEF_STYLE_RES);
        if (attributes.hasValue(R.styleable.MaterialCheckBox_buttonTint)) {
            CompoundButtonCompat.setButtonTintList(this,
                    MaterialResources.getColorStateList(context, attributes, R.styleable.MaterialCheckBox_buttonTint));
        }
        useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialCheckBox_useMaterialThemeColors, false);
        attributes.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int materialColorPrimary = MaterialColors.getColor(this, R.attr.colorPrimary);
            int materialColorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int materialColorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // Each color is a theme color layered over surface at the given alpha. Index 0 is
            // primary at full strength, index 1 is onSurface at 0.54, and both disabled rows are
            // onSurface at 0.38 whether checked or not.
            int[] checkBoxColorStateList = new int[CHECKED_STATES.length];
            checkBoxColorStateList[0] =
                    MaterialColors.layer(materialColorSurface, materialColorPrimary, 1f);
            checkBoxColorStateList[1] =
                    MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.54f);
            checkBoxColorStateList[2] =
                    MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
            checkBoxColorStateList[3] =
                    MaterialColors.layer(materialColorSurface, materialColorOnSurface, 0.38f);
            materialTintList = new ColorStateList(CHECKED_STATES, checkBoxColorStateList);
        }
        return materialTintList;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor only stores the flag. It takes effect here, and only when getButtonTintList returns
        // null for this view.
        if (useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
            setUseMaterialThemeColors(true);
        }
    }

    public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
        this.useMaterialThemeColors = useMaterialThemeColors;
        // Passing false hands null to setButtonTintList rather than restoring any earlier value.
        CompoundButtonCompat.setButtonTintList(this, useMaterialThemeColors ? getMaterialThemeColorsTintList() : null);
    }
}
