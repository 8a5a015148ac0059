package com.taobao.wwseller.grouptalking.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.taobao.wwseller.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The group management page opens the group info and members pages; back closes it. */
@RunWith(RobolectricTestRunner.class)
public class ManageGroupActivityTest {

	@Test
	public void managePageOpensInfoAndMembers() {
		ManageGroupActivity manage = Robolectric.buildActivity(ManageGroupActivity.class).setup().get();
		manage.findViewById(R.id.groupziliao).performClick();
		assertEquals(GroupInfoActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		manage.findViewById(R.id.grouppeople).performClick();
		assertEquals(GroupPeopleActivity.class.getName(), shadowOf(manage).getNextStartedActivity().getComponent().getClassName());
		manage.findViewById(R.id.returnButton).performClick();
		assertTrue(manage.isFinishing());
	}
}
