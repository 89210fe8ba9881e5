/*
 * Callbacks for an account row, fired when it is selected, edited or deleted.
 */
package com.torvolin.app.callback;

import com.torvolin.app.model.AccountModel;

public interface OnAccountItemClickListener {
    void onAccountItemClick(AccountModel accountModel);
    void onEditClick(AccountModel accountModel);
    void onDeleteClick(AccountModel accountModel);
}
