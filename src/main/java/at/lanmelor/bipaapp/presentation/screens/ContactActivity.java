/*
 * Hosts the contact fragment: onCreate injects this activity through the activity component, and
 * initView, once mFragment has been set, makes that fragment show its back button.
 */
package at.lanmelor.bipaapp.presentation.screens;

import android.os.Bundle;

import at.lanmelor.bipaapp.application.BipaApplication_;
import at.lanmelor.bipaapp.application.injection.module.ActivityModule;
import at.lanmelor.bipaapp.presentation.base.BaseActivity;

public class ContactActivity extends BaseActivity {

	ContactFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BipaApplication_.getInstance().appComponent.activityComponent(new ActivityModule(this)).inject(this);
	}

	void initView() {
		mFragment.setShowBackButton(true);
	}
}
