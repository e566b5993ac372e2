// Stand-in for an unidentified library's base model: an item known by its id.
package lib.model;

public abstract class BaseItem {
    public abstract String getId();
}
