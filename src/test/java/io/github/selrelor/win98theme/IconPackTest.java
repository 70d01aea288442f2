/*
 * Checks under Robolectric that the pack is reachable the way a launcher reaches it. Each theme
 * action must resolve to exactly this package, labelled with the app name, and the appfilter must
 * map a component to the expected drawable. The icon and wallpaper lists in XML must name only
 * drawables that load. The tests share LauncherExample's reader and the loads helper.
 */
package io.github.selrelor.win98theme;

import static io.github.selrelor.win98theme.LauncherExample.read;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
  static final String PKG = "io.github.selrelor.win98theme";
  final android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();

  /**
   * An unknown name gives id 0, and getDrawable then throws, so looping over names fails on the
   * first missing drawable.
   */
  int loads(String drawable) {
    int id = res.getIdentifier(drawable, "drawable", PKG);
    res.getDrawable(id, null);
    return id;
  }

  @Test
  public void eachActionFindsThePack() {
    var pm = RuntimeEnvironment.getApplication().getPackageManager();
    for (String action : LauncherExample.ACTIONS) {
      var found = pm.queryIntentActivities(new Intent(action), 0);
      // The action is the assertion message, so a failure names the action that matched no
      // activity or several.
      assertEquals(action, 1, found.size());
      assertEquals(PKG, found.get(0).activityInfo.packageName);
      assertEquals(res.getString(R.string.app_name), found.get(0).loadLabel(pm).toString());
    }
  }

  @Test
  public void appfilterThemesChrome() throws Exception {
    assertEquals(R.drawable.chrome, loads(LauncherExample.iconFor(res, PKG, "ComponentInfo{com.android.chrome/com.google.android.apps.chrome.Main}")));
  }

  @Test
  public void pickersListTheSameIconsThatLoad() throws Exception {
    var icons = read(res, PKG, "drawable", "drawable");
    assertEquals(124, icons.size());
    // List equality is order-sensitive, so drawable.xml and the icon_pack array must list the same
    // names in the same order.
    assertEquals(icons, Arrays.asList(res.getStringArray(R.array.icon_pack)));
    icons.forEach(this::loads);
  }

  @Test
  public void wallpapersLoad() throws Exception {
    var wallpapers = read(res, PKG, "theme_wallpapers", "drawable");
    assertEquals(8, wallpapers.size());
    wallpapers.forEach(this::loads);
  }

  @Test
  public void packagedIdsMatchR() throws Exception {
    // Each nested R class's simple name doubles as the resource type, so every compiled constant
    // must equal the id found by name at runtime.
    for (Class<?> type : R.class.getClasses()) {
      for (var field : type.getFields()) {
        assertEquals(field.getName(), field.getInt(null), res.getIdentifier(field.getName(), type.getSimpleName(), PKG));
      }
    }
  }
}
