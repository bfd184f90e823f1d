/*
 * Plain field holder combining personal details with number, date, duration, price and count
 * fields; it has no methods or checks.
 */
package ir.eltalix.nazertamas;

public class PersonRecord {
	int id;
	int score;
	int age;
	
	String name;
	String family;
	String address;

	String city;
	String province;
	String mobile;

	String number;
	String date;
	String duration;
	String numberLabel;
	String numberType;
	int price;
	int count;
	int contactId;

}
