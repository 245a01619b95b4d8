/*
 * Stand-in for Marmalade's loader activity, which in the game loads and runs its native code.
 * Here it is a plain Activity, so that the project's activities can start.
 */
package com.ideaworks3d.marmalade;

import android.app.Activity;

public class LoaderActivity extends Activity {
}
