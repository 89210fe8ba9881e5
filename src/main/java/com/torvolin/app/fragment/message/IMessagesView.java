/*
 * View contract the messages fragment implements; it declares nothing beyond IView.
 */
package com.torvolin.app.fragment.message;

import com.torradex.app.basic.androidboot.mvp.IView;

public interface IMessagesView extends IView {
}
