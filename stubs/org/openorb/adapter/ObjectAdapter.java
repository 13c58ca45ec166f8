// Stand-in for OpenORB's org.openorb.adapter.ObjectAdapter: only a type here.
package org.openorb.adapter;

public interface ObjectAdapter
{
}
