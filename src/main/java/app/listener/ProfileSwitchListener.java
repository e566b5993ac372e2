package app.listener;

import android.content.Intent;

import com.brarenix.smartpos.common.activity.MainActivity;
import com.brarenix.smartpos.common.profile.ProfileFrag;
import com.suke.widget.SwitchButton;

import app.prefs.SessionPrefs;

/**
 * The profile switch is on for a seller (user type 1) and off for a buyer (0); flipping it stores
 * the new type and reopens the main screen for it.
 */
public class ProfileSwitchListener implements SwitchButton.OnCheckedChangeListener {
    public final ProfileFrag fragment;

    public ProfileSwitchListener(ProfileFrag fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(SwitchButton view, boolean isChecked) {
        // Stored before the restart, so MainActivity reads the new type when it opens.
        SessionPrefs.setUserType(fragment.getActivity(), isChecked ? 1 : 0);
        fragment.startActivity(new Intent(fragment.getActivity(), MainActivity.class));
        // Finishing the current activity keeps Back from returning to the screen built for the old
        // type.
        fragment.getActivity().finish();
    }
}
