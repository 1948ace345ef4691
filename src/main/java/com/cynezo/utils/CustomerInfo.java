/*
 * Keeps one customer's profile in static String fields (name, contact, personal details and a
 * postal address) shared by every caller in the process. Each setter replaces a single field and
 * each getter returns it as stored. Nothing is validated, trimmed or updated as a group, so a
 * reader can see a mix of old and new fields while a profile is being filled in.
 */
package com.cynezo.utils;

public class CustomerInfo {

    /**
     * No field has an initializer, so every getter returns null until its setter has run, unlike
     * the empty-text defaults in ApplicationVariables.
     */
    private static String mFirstName;
    private static String mLastName;
    private static String mEmail;
    /**
     * Date of birth, age and family size are kept as text; code that needs numbers must parse them
     * and handle null or non-numeric input itself.
     */
    private static String mDateOfBirth;
    private static String mAge;
    private static String mGender;
    private static String mEducationQualification;
    private static String mProfession;
    private static String mRelationshipStatus;
    private static String mFamilySize;
    private static String mHobbies;
    /**
     * The address is split into parts from door number to country; a full address has to be joined
     * from these getters by the caller.
     */
    private static String mDoorNumber;
    private static String mStreet;
    private static String mLocality;
    private static String mLandmark;
    private static String mZipCode;
    private static String mCity;
    private static String mState;
    private static String mCountry;
    /**
     * The mobile number is text, so leading zeros and a plus sign are kept.
     */
    private static String mMobileNumber;

    public static String getmProfession() {
        return mProfession;
    }

    public static void setmProfession(String mProfession) {
        CustomerInfo.mProfession = mProfession;
    }

    public static String getmEducationQualification() {
        return mEducationQualification;
    }

    public static void setmEducationQualification(String mEducationQualification) {
        CustomerInfo.mEducationQualification = mEducationQualification;
    }

    public static String getmGender() {
        return mGender;
    }

    public static void setmGender(String mGender) {
        CustomerInfo.mGender = mGender;
    }

    public static String getmAge() {
        return mAge;
    }

    /**
     * Age is stored independently of date of birth; setting one does not update the other.
     */
    public static void setmAge(String mAge) {
        CustomerInfo.mAge = mAge;
    }

    public static String getmDateOfBirth() {
        return mDateOfBirth;
    }

    public static void setmDateOfBirth(String mDateOfBirth) {
        CustomerInfo.mDateOfBirth = mDateOfBirth;
    }

    public static String getmRelationshipStatus() {
        return mRelationshipStatus;
    }

    public static void setmRelationshipStatus(String mRelationshipStatus) {
        CustomerInfo.mRelationshipStatus = mRelationshipStatus;
    }

    public static String getmFamilySize() {
        return mFamilySize;
    }

    public static void setmFamilySize(String mFamilySize) {
        CustomerInfo.mFamilySize = mFamilySize;
    }

    public static String getmHobbies() {
        return mHobbies;
    }

    public static void setmHobbies(String mHobbies) {
        CustomerInfo.mHobbies = mHobbies;
    }

    public static String getmLandmark() {
        return mLandmark;
    }

    public static void setmLandmark(String mLandmark) {
        CustomerInfo.mLandmark = mLandmark;
    }

    public static String getmZipCode() {
        return mZipCode;
    }

    public static void setmZipCode(String mZipCode) {
        CustomerInfo.mZipCode = mZipCode;
    }

    public static String getmState() {
        return mState;
    }

    public static void setmState(String mState) {
        CustomerInfo.mState = mState;
    }

    public static String getmCountry() {
        return mCountry;
    }

    public static void setmCountry(String mCountry) {
        CustomerInfo.mCountry = mCountry;
    }

    /**
     * First and last name are separate fields; a display name has to be built from both getters.
     */
    public static String getmFirstName() {
        return mFirstName;
    }

    public static void setmFirstName(String mFirstName) {
        CustomerInfo.mFirstName = mFirstName;
    }

    public static String getmLastName() {
        return mLastName;
    }

    public static void setmLastName(String mLastName) {
        CustomerInfo.mLastName = mLastName;
    }

    public static String getmEmail() {
        return mEmail;
    }

    public static void setmEmail(String mEmail) {
        CustomerInfo.mEmail = mEmail;
    }

    public static String getmDoorNumber() {
        return mDoorNumber;
    }

    public static void setmDoorNumber(String mDoorNumber) {
        CustomerInfo.mDoorNumber = mDoorNumber;
    }

    public static String getmStreet() {
        return mStreet;
    }

    public static void setmStreet(String mStreet) {
        CustomerInfo.mStreet = mStreet;
    }

    public static String getmLocality() {
        return mLocality;
    }

    public static void setmLocality(String mLocality) {
        CustomerInfo.mLocality = mLocality;
    }

    public static String getmCity() {
        return mCity;
    }

    public static void setmCity(String mCity) {
        CustomerInfo.mCity = mCity;
    }

    public static String getmMobileNumber() {
        return mMobileNumber;
    }

    /**
     * Accepts any string, including null, which clears the stored number.
     */
    public static void setmMobileNumber(String mMobileNumber) {
        CustomerInfo.mMobileNumber = mMobileNumber;
    }


}
