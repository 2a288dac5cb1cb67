/*
 * A fixed table of appliance disk layouts. Each row pairs a Capacity tier and its size in TB with
 * a disk count and a per-disk size, and a legacy flag marks alternative layouts for the same tier.
 * getDiskCapacityMap builds a new list on every call, and adds the four to eight TB rows only when
 * isVDPA is true. The static lookups always build the full list, scan it in insertion order and
 * return the first matching row, or 0.0 or null when nothing matches.
 */
package com.emc.nw.model.vmexpansion;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

@XmlRootElement
public class DiskCapacityMap {

	/**
	 * value() and fromValue convert through the constant name. Through Enum.valueOf, fromValue
	 * throws IllegalArgumentException for an unknown string and NullPointerException for null.
	 */
	public enum Capacity {
		HALF_TB, ONE_TB, TWO_TB, FOUR_TB, SIX_TB, EIGHT_TB;
		
		/**
		 * Returns a string representation of the Capacity.
		 * @return The string value.
		 */
		public String value() {
			return name();
		}
		
		/**
		 * Returns the Capacity for the specified string value.
		 * @param val String value.
		 * @return The Capacity.
		 */
		public static Capacity fromValue(String val) {
			return Capacity.valueOf(val);
		}
	}
	
	private Capacity _capacity;
	/**
	 * Numeric form of _capacity: 0.5 for HALF_TB, 1.0 for ONE_TB, and so on. The lookups compare
	 * against this field.
	 */
	private double _capacityTB;
	//Numbers of disk
	private int _numberOfDisk; 
	//Size of each disk.
	private int _sizeOfDisk; 
	/**
	 * Marks alternative layouts for a tier. getMapForDiskCapacity(double) skips them, but the
	 * two-argument overload does not.
	 */
	private boolean _legacy;
	
	public DiskCapacityMap() {
	}
		
	/**
	 * Private, so rows exist only through getDiskCapacityMap. The public no-argument constructor
	 * serves JAXB.
	 */
	private DiskCapacityMap(Capacity capacity,double capacityTB, int numberOfDisk, int sizeOfDisk, boolean isLegacy) {	
		setCapacity(capacity);
		setCapacityTB(capacityTB);
		setNumberOfDisk(numberOfDisk);
		setSizeOfDisk(sizeOfDisk);
		setLegacy(isLegacy);
	}
	
	//Returns the disk capacity mapping; the larger capacities are only added for VDPA
	public static List<DiskCapacityMap> getDiskCapacityMap(boolean isVDPA){
		
		// Order matters because the lookups return the first match. In each tier the non-legacy
		// row comes first.
		List<DiskCapacityMap> _map = new ArrayList<DiskCapacityMap>();
		_map.add(new DiskCapacityMap(Capacity.HALF_TB, 0.5, 3, 256, false));
		_map.add(new DiskCapacityMap(Capacity.ONE_TB, 1.0, 3, 512, false)); 
		_map.add(new DiskCapacityMap(Capacity.ONE_TB, 1.0, 6, 256, true));	
		_map.add(new DiskCapacityMap(Capacity.TWO_TB, 2.0, 3, 1024, false)); 
		_map.add(new DiskCapacityMap(Capacity.TWO_TB, 2.0, 6, 512, true));	
		_map.add(new DiskCapacityMap(Capacity.TWO_TB, 2.0, 12, 256, true));
		
		// Rows for FOUR_TB and above are added only here, so a false flag yields six rows instead
		// of eleven.
		if(isVDPA){
			_map.add(new DiskCapacityMap(Capacity.FOUR_TB, 4.0, 6, 1024, false)); 
			_map.add(new DiskCapacityMap(Capacity.FOUR_TB, 4.0, 12, 512, true));	
			_map.add(new DiskCapacityMap(Capacity.SIX_TB, 6.0, 9, 1024, false)); 
			_map.add(new DiskCapacityMap(Capacity.SIX_TB, 6.0, 12, 768, true));	
			_map.add(new DiskCapacityMap(Capacity.EIGHT_TB, 8.0, 12, 1024, false));	
		}
		return _map;
	}
	
	
	/**
	 * Needs an exact match on both the size and the count. For example, (512, 6) gives 2.0 and
	 * (1024, 12) gives 8.0, because the VDPA rows are always searched. A pair that is not in the
	 * table, such as (256, 4), gives 0.0.
	 */
	public static double getApplianceCapacityInTiBFromDiskSizeAndCount(int diskSizeInGiB, int numberOfDisks) {
		List<DiskCapacityMap> listMap = DiskCapacityMap.getDiskCapacityMap(true);
		for (DiskCapacityMap map : listMap) {
			if (map.getSizeOfDisk() == (diskSizeInGiB)
					&& map.getNumberOfDisk() == numberOfDisks) {
				return map.getCapacityTB();
			}
		}
		return 0.0;
	}
	
	/**
	 * Returns the non-legacy row for a tier. For example, 4.0 gives the 6 × 1024 row. The double
	 * comparison is exact, so callers must pass one of the listed values, and a value such as 3.0
	 * gives null.
	 */
	public static DiskCapacityMap getMapForDiskCapacity(double capacityInTB) {
		List<DiskCapacityMap> listMap = DiskCapacityMap.getDiskCapacityMap(true);
		for (DiskCapacityMap map : listMap) {
			if (map.getCapacityTB() == capacityInTB
					&& map.isLegacy() == false) {
				return map;
			}
		}
		return null;
	}

	/**
	 * Matches on both the capacity and the disk count, and legacy rows are included. For example,
	 * (2.0, 12) returns the legacy 12 × 256 row, and (2.0, 4) returns null.
	 */
	public static DiskCapacityMap getMapForDiskCapacity(double capacityInTB, int numberOfDisks) {
		List<DiskCapacityMap> listMap = DiskCapacityMap.getDiskCapacityMap(true);
		for (DiskCapacityMap map : listMap) {
			if (map.getCapacityTB() == capacityInTB
					&& map.getNumberOfDisk() == numberOfDisks)
				return map;
		}
		return null;
	}
	
	public Capacity getCapacity() {
		return _capacity;
	}

	public void setCapacity(Capacity _capacity) {
		this._capacity = _capacity;
	}

	public double getCapacityTB() {
		return _capacityTB;
	}

	public void setCapacityTB(double _capacityTB) {
		this._capacityTB = _capacityTB;
	}

	public int getNumberOfDisk() {
		return _numberOfDisk;
	}

	public void setNumberOfDisk(int _numberOfDisk) {
		this._numberOfDisk = _numberOfDisk;
	}

	public int getSizeOfDisk() {
		return _sizeOfDisk;
	}

	public void setSizeOfDisk(int _sizeOfDisk) {
		this._sizeOfDisk = _sizeOfDisk;
	}

	public boolean isLegacy() {
		return _legacy;
	}

	public void setLegacy(boolean _legacy) {
		this._legacy = _legacy;
	}

}
