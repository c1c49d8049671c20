/*
 * Builds, once at class initialization, a table turning each DiffStatus ordinal into a case
 * number; every entry sits in its own try, so a constant missing at run time leaves only that slot
 * zero.
 */
package app.ui;

class DiffTypeSwitchMap
{
	/**
	 * Maps DiffStatus ordinals to case numbers 1 to 4; other ordinals stay 0.
	 */
	static final int map[];
	static 
	{
		map= new int[DiffStatus.values().length]; 
		try
		{
			map[DiffStatus.BOTH_DIFFERENT.ordinal()]= 1;
		}
		catch (NoSuchFieldError ex)
		{
		}
		try
		{
			map[DiffStatus.FROM_1_NOT_2.ordinal()]= 2;
		}
		catch (NoSuchFieldError ex)
		{
		}
		try
		{
			map[DiffStatus.FROM_2_NOT_1.ordinal()]= 3;
		}
		catch (NoSuchFieldError ex)
		{
		}
		try
		{
			map[DiffStatus.BOTH_SAME.ordinal()]= 4;
		}
		catch (NoSuchFieldError ex)
		{
		}
	}
}
