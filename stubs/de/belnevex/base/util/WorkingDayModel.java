// Stand-in for the maker's base library de.belnevex.base, which is not available here.
package de.belnevex.base.util;

public class WorkingDayModel {
}
