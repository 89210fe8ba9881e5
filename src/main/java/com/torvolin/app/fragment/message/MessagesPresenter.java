/*
 * Presenter for the messages fragment; it adds nothing to AppBasePresenter beyond fixing the view
 * type to IMessagesView.
 */
package com.torvolin.app.fragment.message;

import com.torvolin.app.base.AppBasePresenter;

public class MessagesPresenter extends AppBasePresenter<IMessagesView> implements IMessagesPresenter {

    private static final String TAG = "FindPresenter";

}
