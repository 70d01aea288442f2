/*
 * Acts as a launcher would: it finds the pack's package through the theme intent actions, then
 * reads its XML resources by name with a pull parser. read collects one attribute from every item
 * tag, and iconFor pairs two such reads of appfilter by position. launch prints labels, author
 * strings, icon lookups and list sizes.
 */
package io.github.selrelor.win98theme;

import android.content.Intent;
import android.content.res.Resources;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

/** Stands in for a launcher: finds the pack as one does and reads it by name, not through R. */
@RunWith(RobolectricTestRunner.class)
public class LauncherExample {
  static final String[] ACTIONS = {"org.adw.launcher.THEMES", "com.novalauncher.THEME"};

  /**
   * Walks every parser event up to the end of the document, keeping the named attribute of each
   * item tag in document order.
   */
  static List<String> read(Resources res, String pkg, String xml, String attribute) throws Exception {
    List<String> values = new ArrayList<>();
    var parser = res.getXml(res.getIdentifier(xml, "xml", pkg));
    for (int event; (event = parser.next()) != XmlPullParser.END_DOCUMENT; ) {
      if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) values.add(parser.getAttributeValue(null, attribute));
    }
    return values;
  }

  /**
   * Parses appfilter twice and relies on the component and drawable lists lining up by position. A
   * component at index 3 yields the fourth drawable, the first match wins on duplicates, and an
   * unknown component returns null.
   */
  static String iconFor(Resources res, String pkg, String component) throws Exception {
    int i = read(res, pkg, "appfilter", "component").indexOf(component);
    return i < 0 ? null : read(res, pkg, "appfilter", "drawable").get(i);
  }

  @Test
  public void launch() throws Exception {
    var out = System.out;
    var pm = RuntimeEnvironment.getApplication().getPackageManager();
    String pkg = null;
    for (String action : ACTIONS) {
      for (var info : pm.queryIntentActivities(new Intent(action), 0)) {
        out.println(action + ": " + info.loadLabel(pm));
        // When several activities answer, the last one seen decides pkg; when none answer, pkg
        // stays null for the lookup below.
        pkg = info.activityInfo.packageName;
      }
    }
    var res = pm.getResourcesForApplication(pkg);
    for (String name : new String[] {"app_author", "app_author_google_plus"}) {
      out.println(res.getString(res.getIdentifier(name, "string", pkg)));
    }
    // Components come from a comma-separated system property, so lookups can be tried without
    // changing code.
    for (String component : System.getProperty("components", "").split(",")) {
      String icon = iconFor(res, pkg, component);
      out.println(component + " -> " + (icon == null ? "own icon" : icon));
    }
    out.println("Icons: drawable.xml " + read(res, pkg, "drawable", "drawable").size()
        + ", icon_pack " + res.getStringArray(res.getIdentifier("icon_pack", "array", pkg)).length);
    out.println("Wallpapers: " + read(res, pkg, "theme_wallpapers", "drawable"));
  }
}
