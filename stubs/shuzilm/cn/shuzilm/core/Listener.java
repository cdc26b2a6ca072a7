// Stand-in for Shuzilm's Listener (cn.shuzilm.core, served by no registry): receives an id, or "" when none.
package cn.shuzilm.core;

public interface Listener {
    void handler(String id);
}
