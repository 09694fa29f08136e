/*
 * Starts an update check for the URL given as the first argument and returns without waiting for
 * the network.
 */
package com.gs.mobilegame.util;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;
import com.gs.mobilegame.CheckUpdateService;

public class CheckUpdateFunction implements FREFunction {

    /**
     * args: [url of the version file]. The result arrives later as a status event.
     */
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        try {
            // The background thread only needs the package manager and package name, so it is
            // given the application context rather than the activity.
            CheckUpdateService.getInstance().check(context.getActivity().getApplicationContext(), args[0].getAsString());
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (FRETypeMismatchException e) {
            e.printStackTrace();
        } catch (FREInvalidObjectException e) {
            e.printStackTrace();
        } catch (FREWrongThreadException e) {
            e.printStackTrace();
        }
        // ActionScript gets null on success too; when the argument cannot be read, no check starts
        // and no status event follows.
        return null;
    }

}
