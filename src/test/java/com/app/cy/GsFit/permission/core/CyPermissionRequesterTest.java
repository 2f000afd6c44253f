/*
 * Exercises CyPermissionRequester through a BaseActivity host and a BaseFragment page, both asking
 * for CAMERA and READ_EXTERNAL_STORAGE. When the whole group is already granted, the callback gets
 * true at once and no dialog appears. Otherwise an explanation AlertDialog is shown first. Its
 * positive button leads to the system request, whose result the test passes to the host's
 * onRequestPermissionsResult. Its negative button ends in onDisagree with no system request.
 * Callback events are collected in order.
 */
package com.app.cy.GsFit.permission.core;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.app.cy.GsFit.base.BaseActivity;
import com.app.cy.GsFit.base.BaseFragment;
import com.app.cy.GsFit.permission.cyImpl.permission.PermissionCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CyPermissionRequesterTest {

    private static final String[] GROUP = {CAMERA, READ_EXTERNAL_STORAGE};

    /**
     * Callback events in the order they arrive. The list is fresh for each test instance.
     */
    private final List<String> results = new ArrayList<>();
    private final PermissionCallback callback = new PermissionCallback() {
        @Override
        public void onGetPermissionResult(boolean allGranted) {
            results.add("result=" + allGranted);
        }

        @Override
        public void onDisagree() {
            results.add("disagree");
        }
    };

    /** Asks as the screens do: createPermission, setPermissionInfo, requestPermission. */
    public static class Host extends BaseActivity {
        @Override
        protected int loadLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        void ask(PermissionCallback callback) {
            // The group must be set on basePermissionService before requestPermission, which reads
            // it.
            basePermissionService.setPermissionInfo(createPermission(GROUP));
            CyPermissionRequester.requestPermission(basePermissionService, this, callback);
        }
    }

    public static class Page extends BaseFragment {
        @Override
        protected int loadLayout() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initView() {
        }

        /**
         * Passes the fragment itself, so the result delivered to the host activity is still
         * answered for this page.
         */
        void ask(PermissionCallback callback) {
            basePermissionService.setPermissionInfo(createPermission(GROUP));
            CyPermissionRequester.requestPermission(basePermissionService, this, callback);
        }
    }

    @Test
    public void grantedGroupAnswersAtOnceWithoutAsking() {
        // The whole group is granted beforehand, so no dialog is expected.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(GROUP);
        Host host = Robolectric.setupActivity(Host.class);
        host.ask(callback);
        assertEquals(List.of("result=true"), results);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void refusedRequestReachesTheCallbackThroughBaseActivity() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(GROUP);
        Host host = Robolectric.setupActivity(Host.class);
        host.ask(callback);
        agree();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();
        assertArrayEquals(GROUP, request.requestedPermissions);

        // One of the two permissions is denied, so allGranted is false.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals(List.of("result=false"), results);
    }

    @Test
    public void fragmentRequestIsAnsweredToTheFragment() {
        Host host = Robolectric.setupActivity(Host.class);
        Page page = new Page();
        // The page is added by tag only, with no container, and still gets its answer.
        host.getSupportFragmentManager().beginTransaction().add(page, "page").commitNow();
        page.ask(callback);
        agree();
        ShadowActivity.PermissionsRequest request = shadowOf(host).getLastRequestedPermission();

        // Both permissions are granted, so the page's callback gets true.
        host.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals(List.of("result=true"), results);
    }

    @Test
    public void decliningTheExplanationNeverAsksTheSystem() {
        Host host = Robolectric.setupActivity(Host.class);
        host.ask(callback);
        // The negative button reports a disagreement and never reaches the system request.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(List.of("disagree"), results);
        assertNull(shadowOf(host).getLastRequestedPermission());
    }

    private static void agree() {
        click(DialogInterface.BUTTON_POSITIVE);
    }

    private static void click(int button) {
        // Clicks a button on the most recent dialog, then idles so the work posted by the click
        // runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
