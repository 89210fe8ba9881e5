/*
 * Presenter contract for the messages fragment, bound to IMessagesView with no extra methods.
 */
package com.torvolin.app.fragment.message;

import com.torradex.app.basic.androidboot.mvp.IPresenter;

public interface IMessagesPresenter extends IPresenter<IMessagesView> {

}
