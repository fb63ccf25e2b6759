package com.notification.os10phones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.WindowManager;

import com.notification.os10phones.customviews.partial.NotifyPartial;
import com.notification.os10phones.customviews.partial.ToDayPartial;
import com.notification.os10phones.myservices.NotifyService;

import org.junit.Test;

public class PanelTest extends AppTestBase {

    @Test
    public void pullingTheStripOpensThePanelAndCollapseGivesTheStripBack() {
        NotifyService service = startService();
        assertFalse(panelOpen());
        pullDown();
        assertTrue(panelOpen());
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, overlay().getLayoutParams().height);
        ViewPager pager = overlay().findViewById(R.id.vpg_panel__pages);
        assertEquals(2, pager.getAdapter().getCount());
        assertNotNull(find(pager, ToDayPartial.class));
        assertNotNull(find(pager, NotifyPartial.class));

        service.controller.collapse();
        settle();
        assertFalse(panelOpen());
        assertEquals(WindowManager.LayoutParams.WRAP_CONTENT, overlay().getLayoutParams().height);
    }
}
