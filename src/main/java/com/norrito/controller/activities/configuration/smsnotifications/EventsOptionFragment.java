/*
 * Edits one event's notification settings: which stored message is sent and to which configured
 * phone numbers. The owner must call setEventModel before the view is created, because
 * onViewCreated reads it to build the message dropdown and the phone checklist. Taps only flip
 * item states in the adapter. The edits are written back to the event model in onPause, the chosen
 * message as its index in the message list and the phone flags as a list in display order.
 */
package com.norrito.controller.activities.configuration.smsnotifications;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norrito.R;
import com.norrito.controller.adapters.MessagesDropdownAdapter;
import com.norrito.controller.adapters.SystemOptionsAdapter;
import com.norrito.core.application.AvaApplication;
import com.norrito.core.managers.ConfigurationManager;
import com.norrito.model.MessagesDropdownItem;
import com.norrito.model.SelectableTextItem;
import com.norrito.utils.ViewUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import pl.obdafen.cpxlib.models.events.EventModel;
import pl.obdafen.cpxlib.models.notification.MessageModel;
import pl.obdafen.cpxlib.models.notification.PhoneModel;

public class EventsOptionFragment extends Fragment {

  @Inject
  protected ViewUtil viewUtil;
  @BindView(R.id.message_drop)
  protected Spinner dropMessage;
  @BindView(R.id.item_list)
  protected ListView listItems;
  @Inject
  protected ConfigurationManager configurationManager;
  private SystemOptionsAdapter phonesListAdapter;
  /**
   * Edited in place; it must be set before onViewCreated and onPause run.
   */
  private EventModel eventModel;
  private MessagesDropdownAdapter messagesDropdownAdapter;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View root = inflater.inflate(R.layout.fragment_events_option, container,false);
    // Injection happens here, so configurationManager and viewUtil are set before onViewCreated
    // builds the lists.
    AvaApplication.getAvaApplication(getContext()).getSingleComponent().inject(this);
    ButterKnife.bind(this, root);
    return root;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    setupDropDown();
    setupList();
  }

  private void setupList() {
    PhoneModel phoneModel = configurationManager.getConfiguration().getNotifications().getPhones();
    List<SelectableTextItem> values = new ArrayList<>();
    // Each phone number is paired with the flag at the same index, so sendToNumber needs at least
    // as many entries as there are numbers.
    for (int i = 0; i < phoneModel.getPhoneNumbers().size(); i++) {
      values.add(viewUtil.createOptionItem(phoneModel.getPhoneNumbers().get(i),eventModel.getSendToNumber().get(i)));
    }
    phonesListAdapter = new SystemOptionsAdapter(getContext(), values);
    listItems.setAdapter(phonesListAdapter);
    listItems.setOnItemClickListener((parent, view, position, id) -> onListItemClick(phonesListAdapter, position));
  }

  private void onListItemClick(SystemOptionsAdapter systemAdapter, int position) {
    SelectableTextItem textItem = systemAdapter.getItem(position);
    // Only the item's state changes; the event model is untouched until onPause.
    textItem.setState(!textItem.isState());
    systemAdapter.notifyDataSetChanged();
  }

  private void setupDropDown() {
    MessageModel messageModel = configurationManager.getConfiguration().getNotifications().getMessages();
    List<String> messages = new ArrayList<>();
    // The placeholder takes index 0, which moves stored message i to index i+1.
    messages.add(0, "---");
    messages.addAll(messageModel.getMessages());
    String[] arraySpinner = messages.toArray(new String[messages.size()]);
    List<MessagesDropdownItem> itemList = new ArrayList<>();
    for (int i = 0; i < messages.size(); i++) {
      String message = messages.get(i);
      // Empty messages are left out of the dropdown, but i is still used as the id, so ids stay
      // tied to positions in the full list; messages A, empty, B give ids 1 and 3 at positions 1
      // and 2, after the placeholder at 0.
      if(!"".equals(message)) {
        itemList.add(new MessagesDropdownItem(messages.get(i), i));
      }
    }
    messagesDropdownAdapter = new MessagesDropdownAdapter(getContext(),itemList);
    dropMessage.setAdapter(messagesDropdownAdapter);
    int indexOfMessage = eventModel.getIndexOfMessage();
    // Falls back to the placeholder when no item id matches the stored index.
    dropMessage.setSelection(0);
    for (int i = 0; i < itemList.size(); i++) {
      // Converts the stored id to a position; in the example above, index 3 selects position 2.
      if(indexOfMessage==itemList.get(i).getId()) {
        dropMessage.setSelection(i);
      }
    }
  }

  public void setEventModel(EventModel eventModel) {
    this.eventModel = eventModel;
  }

  @Override
  public void onPause() {
    super.onPause();
    // Saves the id, not the position, so the stored value matches how setupDropDown looks it up.
    eventModel.setIndexOfMessage(messagesDropdownAdapter.getItem(dropMessage.getSelectedItemPosition()).getId());
    List<SelectableTextItem> values = phonesListAdapter.getValues();
    List<Boolean> sendToNumber = new ArrayList<>();
    for (SelectableTextItem value : values) {
      // The flags follow the adapter's order, which is the phone number order set in setupList.
      sendToNumber.add(value.isState());
    }
    eventModel.setSendToNumber(sendToNumber);
  }
}
