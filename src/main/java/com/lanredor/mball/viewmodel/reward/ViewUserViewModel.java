/*
 * Holds one ViewUserDataContent in a package-private field and adds no behaviour.
 */
package com.lanredor.mball.viewmodel.reward;

import com.lanredor.mball.entity2.reward.ViewUserDataContent;

public class ViewUserViewModel {

    ViewUserDataContent data;

    public ViewUserViewModel(ViewUserDataContent data) {
        this.data = data;
    }

}
