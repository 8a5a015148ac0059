/*
 * A group id, its parent id and a name, set only through the constructor. Getters expose the id
 * and the name; parentId is read only by toString.
 */
package net.lorsatec.taobao.wangwang.packet2;

import org.apache.commons.lang.builder.ToStringBuilder;

public final class GroupInfo {

    private long groupId;

    private long parentId;

    private String groupName;

    /**
     * Arguments are stored as given, with no null check on groupName.
     */
    public GroupInfo(long groupId, long parentId, String groupName)
    {
        this.groupId = groupId;
        this.parentId = parentId;
        this.groupName = groupName;
    }

    /**
     * Getter of the property <tt>groupId</tt>
     * @return  Returns the groupId.
     */
    public final long getGroupId() {

        return this.groupId;
    }

    /**
     * Getter of the property <tt>groupName</tt>
     * @return  Returns the groupName.
     */
    public final String getGroupName() {

        return this.groupName;
    }

    @Override
    public final String toString() {
        return 
         (new ToStringBuilder(this))
                .append("groupId", groupId)
                .append("parentId", parentId)
                .append("groupName", groupName)
                .toString();
    }
}
