/*
 * Stand-in for the outside PDF viewer's ViewerActivity, whose native renderer no reachable
 * registry serves. It only gives PDF's ACTION_VIEW intent an activity to start; it renders nothing.
 */
package the.pdfviewerx;

import android.app.Activity;

public class ViewerActivity extends Activity {
}
