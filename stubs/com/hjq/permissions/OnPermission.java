// Stand-in for XXPermissions (com.hjq.permissions), which no registry serves: only the members this
// app calls. The answer to a permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /**
     * 有权限被授予时调用，isAll 表示是否全部授予
     */
    void hasPermission(List<String> granted, boolean isAll);

    /**
     * 有权限被拒绝时调用，quick 表示其中有被永久拒绝（不再询问）的
     */
    void noPermission(List<String> denied, boolean quick);
}
