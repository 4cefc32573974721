/*
 * Runs a_2 inside a Robolectric Settings activity. The test asserts that the button tint is absent
 * until the view is attached to the content frame and follows the theme's colorPrimary afterwards.
 */
package c4;

import static org.junit.Assert.*;

import android.R.attr;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.widget.FrameLayout;
import androidx.core.widget.CompoundButtonCompat;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.welvara.usyc.Settings;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CheckBoxTest {
  @Test // theme tint is applied on attach: primary when checked, not when unchecked
  public void tintsWithThemeColorsOnAttach() {
    // The Settings activity supplies the theme that MaterialColors.getColor resolves colorPrimary
    // from.
    Activity a = Robolectric.buildActivity(Settings.class).setup().get();
    a_2 box = new a_2(a, Robolectric.buildAttributeSet()
        .addAttribute(R.attr.useMaterialThemeColors, "true").build());
    // No tint before attach, so the tint read after addView must come from attaching.
    assertNull(CompoundButtonCompat.getButtonTintList(box));
    ((FrameLayout) a.findViewById(android.R.id.content)).addView(box);
    ColorStateList tint = CompoundButtonCompat.getButtonTintList(box);
    int primary = MaterialColors.getColor(box, R.attr.colorPrimary);
    assertEquals(primary, tint.getColorForState(new int[] {attr.state_enabled, attr.state_checked}, 0));
    // primary is passed as the default, so this fails both when the unchecked state maps to
    // primary and when the list has no entry for that state.
    assertNotEquals(primary, tint.getColorForState(new int[] {attr.state_enabled}, primary));
  }
}
