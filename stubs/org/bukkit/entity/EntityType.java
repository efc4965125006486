// Stand-in for the Paper server API (stubs/): plain, only the members this plug-in and its tests call.
package org.bukkit.entity;

public enum EntityType {
    ITEM_DISPLAY(ItemDisplay.class);

    private final Class<? extends Entity> entityClass;

    EntityType(Class<? extends Entity> entityClass) { this.entityClass = entityClass; }
    public Class<? extends Entity> getEntityClass() { return entityClass; }
}
