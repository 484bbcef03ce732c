/*
 * Hilt_EatClubMembershipFragment.inject casts its component to this type and calls this method.
 */
package com.galtatia.eatclubMembership;

public interface EatClubMembershipFragment_GeneratedInjector {
    void injectEatClubMembershipFragment(EatClubMembershipFragment eatClubMembershipFragment);
}
