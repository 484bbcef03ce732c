/*
 * An empty fragment whose injection is done by its Hilt_EatClubMembershipFragment base in
 * onAttach.
 */
package com.galtatia.eatclubMembership

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EatClubMembershipFragment : Hilt_EatClubMembershipFragment()
