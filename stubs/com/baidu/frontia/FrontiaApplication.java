// Stand-in for Baidu push (push service): the Application class the app extends.
package com.baidu.frontia;

import android.app.Application;

public class FrontiaApplication extends Application {
}
