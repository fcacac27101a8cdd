/*
 * Orders addresses by ascending distance, so a list sorted with it starts at the nearest address;
 * the same reference, or equal distances, compare as 0.
 */
package utils;

import dao.ATaddresses;

import java.util.Comparator;

public class ComparableAddressDistance implements Comparator<ATaddresses>
{
    @Override
    public int compare(ATaddresses o1, ATaddresses o2)
    {
        int result = 0;

        if (o2 != o1)
        {
            // Nearest first
            if (o1.getDistance() < o2.getDistance())
            {
                result = -1;
            }
            else if (o1.getDistance() > o2.getDistance())
            {
                result = 1;
            }
        }

        return result;
    }
}
