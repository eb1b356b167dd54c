/*
 * Edits one APN access point through five text fields. The owner must call setAccessPoint before
 * the view is created, because onViewCreated copies the model's values into the fields. onPause
 * writes every field back to the same model object, so edits are kept each time the page leaves
 * the foreground.
 */
package com.norrito.controller.activities.configuration.access;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;

import pl.obdafen.cpxlib.models.access.APNParametersModel;

public class AccessPointFragment extends Fragment {

  @BindView(R.id.apn_input) protected EditText inputApn;
  @BindView(R.id.user_id_input) protected EditText inputUserId;
  @BindView(R.id.user_pass_input) protected EditText inputUserPass;
  @BindView(R.id.dns1_input) protected EditText inputDns1;
  @BindView(R.id.dns2_input) protected EditText inputDns2;

  /**
   * Nothing in this class saves this reference in a bundle. If the fragment is recreated, it stays
   * null until setAccessPoint is called again.
   */
  private APNParametersModel.AccessPoint accessPoint;

  @Override
  public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
      final Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_access_point, container, false);
    // Binding happens here so the fields are set before onViewCreated reads into them.
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setup();
  }

  private void setup() {
    inputApn.setText(accessPoint.getAPN());
    inputUserId.setText(accessPoint.getUserID());
    inputUserPass.setText(accessPoint.getUserPassword());
    inputDns1.setText(accessPoint.getDNS1());
    inputDns2.setText(accessPoint.getDNS2());
  }

  @Override
  public void onPause() {
    super.onPause();
    // All five values are written back, unchanged ones included, replacing the model's values with
    // the current text.
    accessPoint.setAPN(inputApn.getText().toString());
    accessPoint.setUserID(inputUserId.getText().toString());
    accessPoint.setUserPassword(inputUserPass.getText().toString());
    accessPoint.setDNS1(inputDns1.getText().toString());
    accessPoint.setDNS2(inputDns2.getText().toString());
  }

  public void setAccessPoint(final APNParametersModel.AccessPoint accessPoint) {
    this.accessPoint = accessPoint;
  }
}
